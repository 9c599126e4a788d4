/*
 * Checks that the application start, which Robolectric runs before the test, has written the
 * built-in time-and-address templates into the LitePal database once, and that each one reads back
 * the same way over two query paths. Each stored template is compared with the in-memory list from
 * TimeAndAddressLibraryUtil.templateLists. The first path queries TextViewConfig rows by
 * classifyId and templateId. The second path is an eager find that loads configLists together with
 * the entity. Calling onCreate again acts as a second start, and the row count must stay the same.
 */
package com.dalderen.watermarkcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.dalderen.watermarkcamera.bean.TextViewConfig;
import com.dalderen.watermarkcamera.bean.TimeAndAddressTemplateEntity;
import com.dalderen.watermarkcamera.utils.SharedPreferencesUtils;
import com.dalderen.watermarkcamera.utils.TimeAndAddressLibraryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void firstStartStoresTheBuiltInTemplatesOnceReadableBothWays() {
        // 18 is three classifications times six templates each, as the loop below checks for each
        // classifyId.
        assertEquals(18, LitePal.findAll(TimeAndAddressTemplateEntity.class).size());
        for (int classifyId = 0; classifyId < 3; classifyId++) {
            List<TimeAndAddressTemplateEntity> built = TimeAndAddressLibraryUtil.templateLists(classifyId);
            List<TimeAndAddressTemplateEntity> stored = LitePal.where("classifyId = ?", String.valueOf(classifyId))
                    .find(TimeAndAddressTemplateEntity.class);
            assertEquals(6, stored.size());
            for (TimeAndAddressTemplateEntity entity : stored) {
                // The built list is indexed by templateId, so templateId must be the template's
                // 0-based position in templateLists(classifyId); for example, templateId 2 is
                // compared with built.get(2).
                int expected = built.get(entity.getTemplateId()).getConfigLists().size();
                // as the template chooser reads them
                List<TextViewConfig> configs = LitePal.where("classifyId = ? and templateId = ?",
                        String.valueOf(classifyId), String.valueOf(entity.getTemplateId())).find(TextViewConfig.class);
                assertEquals(expected, configs.size());
                // as the main screen restores the last template
                TimeAndAddressTemplateEntity eager = LitePal.find(TimeAndAddressTemplateEntity.class, entity.getId(), true);
                assertEquals(expected, eager.getConfigLists().size());
                // The layout id must survive the store and load round trip unchanged.
                assertEquals(built.get(entity.getTemplateId()).getLayoutId(), eager.getLayoutId());
            }
        }

        // a second start stores nothing more
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(18, LitePal.findAll(TimeAndAddressTemplateEntity.class).size());

        // putData reports success as a boolean. The default of true passed to getData shows that
        // the false read back came from storage.
        assertTrue(SharedPreferencesUtils.putData("isOneOpen", false));
        assertEquals(false, SharedPreferencesUtils.getData("isOneOpen", true));
    }
}
