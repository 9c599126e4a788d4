/*
 * Fills the four view fields of a ProblemAdapter row holder from its inflated layout and clears
 * them again on unbind. The constructor does the binding, and unbind nulls the stored target
 * before clearing the fields, so a second unbind throws IllegalStateException.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;

public class ProblemAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private ProblemAdapter.ItemViewHodler target;

  public ProblemAdapter$ItemViewHodler_ViewBinding(ProblemAdapter.ItemViewHodler target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class. The quoted
    // field name only labels the error raised when the id is absent or the type differs.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProblemAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvProblem = null;
    target.tvAnswer = null;
    target.ivRight = null;
  }
}
