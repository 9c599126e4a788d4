/*
 * Checks the watermark templates stored in LitePal against the app's resources. Each stored
 * template's layout name must resolve through TimeAndAddressResUtil and inflate. Each config's
 * view name must find a view of the matching kind, and each cover name must decode as a bitmap.
 * The second test opens, from assets, every font named by the templates of classify ids 0 to 2. It
 * then checks that FontCache returns one cached Typeface per name, and Typeface.DEFAULT for a name
 * with no file.
 */
package com.dalderen.watermarkcamera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderen.watermarkcamera.R;
import com.dalderen.watermarkcamera.bean.TextViewConfig;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.view.JustifyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateLayoutsTest {

    /**
     * Inflating with the app theme lets theme attributes in the layouts resolve as they do in the
     * app.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyStoredTemplateInflatesByNameWithTheViewsItsConfigsName() {
        List<TimeAndAddressTemplateEntity> stored = LitePal.findAll(TimeAndAddressTemplateEntity.class);
        // The database holds exactly 18 templates, so adding or removing one changes this count.
        assertEquals(18, stored.size());
        for (TimeAndAddressTemplateEntity entity : stored) {
            // as the main screen restores a template, then draws it
            TimeAndAddressTemplateEntity template = LitePal.find(TimeAndAddressTemplateEntity.class, entity.getId(), true);
            View root = LayoutInflater.from(context).inflate(TimeAndAddressResUtil.layoutRes(context, template.getLayoutId()), null);
            for (TextViewConfig config : template.getConfigLists()) {
                // Labels each assertion with "layout/view", so a failure names the template and
                // the view.
                String where = template.getLayoutId() + "/" + config.getViewId();
                View view = root.findViewById(TimeAndAddressResUtil.idRes(context, config.getViewId()));
                assertNotNull(where, view);
                // Week labels count as pictures even when the config is not marked as an image, so
                // their view must be an ImageView.
                boolean picture = config.isImage() || Arrays.asList("week", "vweek", "rweek").contains(config.getLabelType());
                assertTrue(where, picture ? view instanceof ImageView : view instanceof TextView);
                // The justify flag must match exactly whether the view is a JustifyTextView.
                assertEquals(where, config.isJustify(), view instanceof JustifyTextView);
            }
            // the chooser shows its cover through Glide by resource id
            int cover = TimeAndAddressResUtil.drawableRes(context, template.getCoverId());
            assertNotNull(template.getCoverId(), BitmapFactory.decodeResource(context.getResources(), cover));
        }
    }

    @Test
    public void theFontsTheTemplatesNameAreLoadedOnceAndAnUnknownNameGivesTheDefault() throws Exception {
        for (int classifyId = 0; classifyId < 3; classifyId++) {
            for (TimeAndAddressTemplateEntity template : TimeAndAddressLibraryUtil.templateLists(classifyId)) {
                for (TextViewConfig config : template.getConfigLists()) {
                    String font = config.getFont();
                    // Null or empty fonts use the default typeface. "海拔" is skipped here and
                    // checked on its own below.
                    if (font == null || font.isEmpty() || font.equals("海拔")) {
                        continue;
                    }
                    // Opening and closing the asset proves the font file exists. A missing file
                    // then fails here instead of silently falling back to the default.
                    context.getAssets().open(font).close();
                    Typeface typeface = FontCache.getTypeface(font, context);
                    assertNotSame(font, Typeface.DEFAULT, typeface);
                    // A second lookup must return the same instance, which shows the cache is
                    // used.
                    assertSame(typeface, FontCache.getTypeface(font, context));
                }
            }
        }
        // 2_0 names "海拔" as the altitude label's font: no such file
        assertSame(Typeface.DEFAULT, FontCache.getTypeface("海拔", context));
        // This layout name must resolve to a real resource even though the loop above never
        // reaches it.
        assertNotEquals(0, TimeAndAddressResUtil.layoutRes(context, "custom_watermark_0_6"));
    }
}
