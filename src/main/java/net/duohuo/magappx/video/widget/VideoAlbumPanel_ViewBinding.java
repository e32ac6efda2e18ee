/*
 * Fills VideoAlbumPanel's listView with the album_listview view found under the given root, and
 * clears it on unbind. A second unbind throws IllegalStateException, because target has already
 * been set to null.
 */
package net.duohuo.magappx.video.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magappx.common.view.LocalListView;
import net.solrotix.R;

public class VideoAlbumPanel_ViewBinding implements Unbinder {
  private VideoAlbumPanel target;

  public VideoAlbumPanel_ViewBinding(VideoAlbumPanel target, View source) {
    this.target = target;

    // The field is assigned directly, so listView cannot be private in VideoAlbumPanel. A missing
    // view, or one of another type, makes ButterKnife's required lookup throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.album_listview, "field 'listView'", LocalListView.class);
  }

  @Override
  public void unbind() {
    VideoAlbumPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
