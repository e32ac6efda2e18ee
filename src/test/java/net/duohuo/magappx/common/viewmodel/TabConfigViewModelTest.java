/*
 * Checks downloaded tab configurations. A request fetches and unpacks a zip that the main screen
 * then uses. A repeated request leaves the same zip untouched. A build the server no longer serves
 * falls back to the bundled tabs. Unpacking skips entries that would land outside their folder.
 */
package net.duohuo.magappx.common.viewmodel;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magappx.common.model.TabConfig;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.main.MainActivity;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TabConfigViewModelTest {

    /**
     * Returns the text of the tab at the given index in the main screen's tab bar.
     */
    static String tab(MainActivity launcher, int index) {
        return ((TextView) ((LinearLayout) launcher.findViewById(R.id.main_tabs)).getChildAt(index)).getText().toString();
    }

    @Test
    public void aDownloadedConfigurationIsUsedUntilDeleted() throws Exception {
        TestApp.server();
        // Before any download, the bundled configuration is in force.
        assertEquals("首页", TabConfig.getInstance().getTabs().get(0).getTitle());
        TabConfigViewModel model = new TabConfigViewModel();
        model.request();
        waitUntil(() -> Boolean.TRUE.equals(model.getRemoteConfig().getValue()));
        AppPreference preference = Ioc.get(AppPreference.class);
        assertTrue(TabConfig.isZipValid());
        assertTrue(new File(preference.unZipPath, "app/src/main/res/common/drawable-xhdpi/bg_style_pic.png").isFile());
        // Clearing the cached instance makes the next MainActivity load the configuration again,
        // this time from the unpacked download.
        TabConfig.setInstance(null);
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("冰雪首页", tab(launcher, 0));
        assertEquals(2, ((LinearLayout) launcher.findViewById(R.id.main_tabs)).getChildCount());
        // configType reads 2 after the download here, and 1 after the fallback below.
        assertEquals(2, TabConfig.configType);

        // the same configuration again is not downloaded again
        File zip = new File(preference.unZipPath + ".zip");
        // An old modification time and a reset endTime show whether the zip was rewritten, and
        // when the request has finished.
        zip.setLastModified(1000);
        preference.endTime = 0;
        model.request();
        waitUntil(() -> preference.endTime > 0);
        // The zip's time is unchanged, so the same configuration was not downloaded again.
        assertEquals(1000, zip.lastModified());

        // the server offers no configuration for this build any more: the next start has the bundled tabs
        TabConfig.buildType = 2;
        // After this start, the downloaded zip and folder are removed and unZipPath is cleared.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> preference.unZipPath == null && !zip.exists());
        assertEquals(1, TabConfig.configType);
        assertEquals("首页", tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 0));
        // buildType is static, so it is set back to keep other tests on the served build.
        TabConfig.buildType = 1;
    }

    @Test
    public void entriesEscapingTheFolderAreNotUnpacked() throws Exception {
        TestApp.server();
        File zip = new File(FileUtil.getDownloadDir(), "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A ".." entry would resolve outside the target folder. It must be skipped, while the
            // normal entry is still written.
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write(1);
            out.putNextEntry(new ZipEntry("inside/ok.txt"));
            out.write(2);
        }
        new TabConfigViewModel().upZipFile(zip, FileUtil.getDownloadDir().getAbsolutePath(), false);
        assertFalse(new File(FileUtil.getDownloadDir(), "outside.txt").exists());
        // Entries are written into a folder named after the zip, evil, inside the target
        // directory.
        assertTrue(new File(FileUtil.getDownloadDir(), "evil/inside/ok.txt").exists());
    }
}
