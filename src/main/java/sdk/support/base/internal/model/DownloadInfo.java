package sdk.support.base.internal.model;

/** A download's record: what to fetch and how far it got. */
public class DownloadInfo {
    public int progress;
    public int status;
    public int type;
    public int flags;
    public String title;
    public String url;
}
