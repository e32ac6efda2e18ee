package net.duohuo.magappx.main.login;

/**
 * A downloadable tab configuration: its zip's address (android_material), when it is in force
 * (Unix seconds), and where it was saved and unpacked here.
 */
public class DownloadConfig {

    private String androidMaterial;
    /**
     * Both bounds are Unix seconds: compare them with System.currentTimeMillis() / 1000, not with
     * milliseconds.
     */
    private long startTime;
    private long endTime;
    /**
     * Local file paths, which are null until set.
     */
    private String zipPath;
    private String unZipPath;

    public String getAndroidMaterial() {
        return androidMaterial;
    }

    public void setAndroidMaterial(String androidMaterial) {
        this.androidMaterial = androidMaterial;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getUnZipPath() {
        return unZipPath;
    }

    public void setUnZipPath(String unZipPath) {
        this.unZipPath = unZipPath;
    }
}
