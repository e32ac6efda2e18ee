/*
 * Fetches a remote tab configuration, downloads its zip, unpacks it under the download directory,
 * and records the unpacked path and validity window in AppPreference, signalling observers through
 * two LiveData flags. request() asks the server. download() then does one of three things: it
 * flags a local config when the reply has no data, it skips the download when the matching
 * unpacked folder is already recorded, or it downloads the zip and hands it to upZipFile() on a
 * background executor. upZipFile() writes the entries, then update() saves the path and times. The
 * downloadConfig field carries state between these steps and is replaced on each server reply.
 */
package net.duohuo.magappx.common.viewmodel;

import android.webkit.URLUtil;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.model.TabConfig;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.util.ExecutorManager;
import net.duohuo.magappx.common.util.MD5Encoder;
import net.duohuo.magappx.main.login.DownloadConfig;

public class TabConfigViewModel extends ViewModel {

    private final String TAG = getClass().getSimpleName();
    /**
     * The buffer is allocated anew for each file entry in upZipFile().
     */
    private static final int BUFF_SIZE = 1 * 1024 * 1024; //1M Byte
    private static String ZIP_SUFFIX = ".zip";

    /**
     * Starts empty and is replaced in download(). update() copies its times, so they are only
     * meaningful after a reply has been parsed.
     */
    private DownloadConfig downloadConfig = new DownloadConfig();


    private MutableLiveData<Boolean> localConfig;  //本地配置
    private MutableLiveData<Boolean> remoteConfig;   //远程配置

    public MutableLiveData<Boolean> getLocalConfig() {
        if (localConfig == null) {
            localConfig = new MutableLiveData<>();
        }
        return localConfig;
    }

    public MutableLiveData<Boolean> getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = new MutableLiveData<>();
        }
        return remoteConfig;
    }

    /**
     * The window is exclusive at both ends, in seconds. With start 100 and end 200, a time of 150
     * posts true, while 200 posts nothing. postValue is used because this runs on the executor
     * thread started in download().
     */
    public void update() {
        LogUtil.d(TAG, "update");
        AppPreference appPreference = Ioc.get(AppPreference.class);
        appPreference.unZipPath = downloadConfig.getUnZipPath();
        appPreference.startTime = downloadConfig.getStartTime();
        appPreference.endTime = downloadConfig.getEndTime();
        appPreference.commit();
        long time = System.currentTimeMillis() / 1000;
        if (time < appPreference.endTime && time > appPreference.startTime) { // 可用的配置
            getRemoteConfig().postValue(true);
        }
    }

    public void upZipFile(File zipFile, String unZipPath, boolean deleteZip) {
        LogUtil.d(TAG, "upZipFile");
        String zipName = zipFile.getName();
        // 将解压缩文件放置在此
        String targetPath = unZipPath + "/" + zipName.substring(0, zipName.lastIndexOf(".")) + "";
        File targetDir = new File(targetPath);
        if (!targetDir.exists()) {
            targetDir.mkdirs(); //创建解压缩目录
        }
        // The path is recorded before extraction, but update() only saves it once every entry has
        // been written.
        downloadConfig.setUnZipPath(targetDir.getAbsolutePath());
        try (ZipFile mZipFile = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> enumeration = mZipFile.entries();
            while (enumeration.hasMoreElements()) {
                InputStream is;
                OutputStream os;
                ZipEntry zipEntry = enumeration.nextElement();
                String entryName;
                if (zipEntry.isDirectory()) {
                    entryName = targetPath + File.separator + zipEntry.getName();
                    // 转换从zip里面读取的文件name从ISO8859-1-->GB2312
                    entryName = new String(entryName.getBytes("8859_1"), "GB2312");
                    // Made under targetDir, as files are, and never outside it.
                    if (isInsideDir(targetDir, new File(entryName))) {
                        new File(entryName).mkdirs();
                    }
                    continue;
                }

                entryName = targetPath + File.separator + zipEntry.getName();
                // 转换从zip里面读取的文件name从ISO8859-1-->GB2312
                entryName = new String(entryName.getBytes("8859_1"), "GB2312");
                File lastZipEntry = new File(entryName);
                // A file entry whose canonical path leaves targetDir, such as one whose name
                // contains "../", is logged and not written.
                if (!isInsideDir(targetDir, lastZipEntry)) {
                    LogUtil.d(TAG, "skip entry " + zipEntry.getName());
                    continue;
                }
                is = mZipFile.getInputStream(zipEntry);
                // Parent folders are made here because a file entry can come before its directory
                // entry, or the zip may have none.
                if (!lastZipEntry.exists()) {
                    File parentFile = lastZipEntry.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    lastZipEntry.createNewFile();
                }

                // FileOutputStream truncates an existing file, so unpacking the same zip again
                // overwrites earlier contents.
                os = new FileOutputStream(lastZipEntry);
                byte[] buffer = new byte[BUFF_SIZE];
                int length = 0;
                // Streams are closed after a full copy; on an exception the ZipFile still closes
                // with the try, and its entry streams with it.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                is.close();
                os.close();
            }

            if (deleteZip) {
                zipFile.delete();
            }

            // Reached only if every entry succeeded. Any exception skips it, so the preferences
            // keep their previous path and no remote flag is posted.
            update();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, e.getMessage());
        }
    }


    /**
     * The trailing separator stops a sibling such as "/d/7x2" from matching the prefix "/d/7x".
     * Canonical paths resolve ".." and symbolic links before comparing, and the folder itself does
     * not count as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    public void request() {
        LogUtil.d(TAG, "request");
        Net net = Net.url(API.Common.getLccload);
        net.param("type", TabConfig.buildType);
        net.showProgress(false);
        // Only successful results reach download(); a failed request changes nothing.
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    download(result);
                }
            }
        });
    }

    private void download(Result result) {
        LogUtil.d(TAG, "download start");
        // An empty or missing data object means no remote config, so only the local flag is set
        // and nothing is downloaded.
        if (result.getData() == null || result.getData().size() == 0) { //没有远程配置
            getLocalConfig().setValue(true);//设置本地配置
        } else {
            downloadConfig = SafeJsonUtil.parseBean(result.getData(), DownloadConfig.class);
            if (downloadConfig != null) {
                // Only an http or https material URL goes further. Any other value leaves both
                // flags untouched.
                if (URLUtil.isNetworkUrl(downloadConfig.getAndroidMaterial())) {
                    //获取配置文件参数
                    String zipName = SafeJsonUtil.getString(result.getData(), "id");
                    try {
                        // The name is the reply's id plus the MD5 of the URL, so a changed URL
                        // gives a new file. If encoding throws, it falls back to id plus ".zip".
                        zipName += MD5Encoder.encode(downloadConfig.getAndroidMaterial()) + ZIP_SUFFIX;
                    } catch (Exception e) {
                        zipName += ZIP_SUFFIX;
                    }
                    File file = new File(FileUtil.getDownloadDir(), zipName);
                    downloadConfig.setZipPath(file.getAbsolutePath());

                    try {
                        AppPreference appPreference = Ioc.get(AppPreference.class);
                        // When the zip exists and its sibling folder equals the stored unZipPath,
                        // only the times are refreshed. update() is not called, so the remote flag
                        // is not posted on this path. Exceptions in the check are swallowed and
                        // fall through to the download.
                        if (file.exists()) {
                            String zipName2 = file.getName();
                            File unZipDir = new File(FileUtil.getDownloadDir().getAbsolutePath() + "/" + zipName2.substring(0, zipName2.lastIndexOf(".")));
                            if (unZipDir.exists() && unZipDir.getAbsolutePath().equals(appPreference.unZipPath)) {
                                LogUtil.d(TAG, "have downloaded ");
                                appPreference.startTime = downloadConfig.getStartTime();
                                appPreference.endTime = downloadConfig.getEndTime();
                                appPreference.commit();
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // deleteZip is false, so the zip stays in the download directory, which is
                    // what the check above looks for next time.
                    Net.url(downloadConfig.getAndroidMaterial()).showProgress(false).download(downloadConfig.getZipPath(), new Task<File>() {
                        @Override
                        public void onResult(File file) {
                            if (file != null && file.exists()) {
                                LogUtil.d(TAG, "download end");
                                ExecutorManager.run(new Runnable() { //开启线程 解压文件
                                    @Override
                                    public void run() {
                                        upZipFile(file, FileUtil.getDownloadDir().getAbsolutePath(), false);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Resets to configType 1 and clears the times at once, then deletes files in the background:
     * the unpacked folder and the zip it was unpacked from (the folder's path plus ".zip").
     */
    public void deleteRemoteConfig() {
        TabConfig.configType = 1;
        TabConfig.setInstance(null);
        AppPreference appPreference = Ioc.get(AppPreference.class);
        appPreference.startTime = 0;
        appPreference.endTime = 0;
        appPreference.commit();
        // The folder is read from preferences inside the task. If unZipPath is null, new
        // File(null) throws NullPointerException, the empty catch swallows it, and nothing is
        // deleted.
        ExecutorManager.run(() -> {
            try {
                LogUtil.d(TAG, "config  delete");
                FileUtil.deleteDir(new File(appPreference.unZipPath));
                String zipPath = appPreference.unZipPath + ZIP_SUFFIX;
                // The path is cleared before the zip is removed, so a failure deleting the zip
                // still leaves the preference cleared.
                appPreference.unZipPath = null;
                appPreference.commit();
                new File(zipPath).delete();
            } catch (Exception e) {

            }
        });
    }
}
