/*
 * Fills the ten view fields of a TemplateEditAdapter row holder from its inflated item layout and
 * clears them on unbind. The fields include the SwitchButton toggle and the two EditText fields of
 * the inline editor. Binding happens in the constructor, and unbind drops the held target before
 * nulling the fields, so a second call throws IllegalStateException.
 */
package com.dalderen.watermarkcamera.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.view.SwitchButton;

public class TemplateEditAdapter$ItemViewHodler_ViewBinding implements Unbinder {
  private TemplateEditAdapter.ItemViewHodler target;

  public TemplateEditAdapter$ItemViewHodler_ViewBinding(TemplateEditAdapter.ItemViewHodler target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup fail during construction with an
    // error naming the quoted field.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.sbTemplate = Utils.findRequiredViewAsType(source, R.id.sb_template, "field 'sbTemplate'", SwitchButton.class);
    target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tvTemplateName'", TextView.class);
    target.tvTemplateContent = Utils.findRequiredViewAsType(source, R.id.tv_template_content, "field 'tvTemplateContent'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llEditContent = Utils.findRequiredViewAsType(source, R.id.ll_edit_content, "field 'llEditContent'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvAccomplish = Utils.findRequiredViewAsType(source, R.id.tv_accomplish, "field 'tvAccomplish'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so the binding already counts
    // as unbound while the remaining lines clear the holder.
    TemplateEditAdapter.ItemViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.sbTemplate = null;
    target.tvTemplateName = null;
    target.tvTemplateContent = null;
    target.ivImage = null;
    target.ivRight = null;
    target.llEditContent = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvAccomplish = null;
  }
}
