/*
 * Binds an InfoItem to its row. On a tap it writes a read record for the item's id under
 * "info_item" and sets the item's flag. It then rebinds so the title turns grey at once, and only
 * after that opens the link. bindView counts an item as read if either its flag or that record
 * says so.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.ReadRecordUtil;
import net.duohuo.magappx.info.model.InfoItem;
import net.solrotix.R;

/**
 * An article row ("info_item"): title, source and picture; a read article's title is grey. A tap
 * records it as read and opens its link.
 */
public class InfoItemDataView extends DataView<InfoItem> {

    final TextView titleV;
    final TextView sourceV;
    final FrescoImageView picV;

    public InfoItemDataView(Context context) {
        super(context);
        // setView must come before the getRootView lookups below.
        setView(View.inflate(context, R.layout.info_item, null));
        titleV = getRootView().findViewById(R.id.title);
        sourceV = getRootView().findViewById(R.id.des);
        picV = getRootView().findViewById(R.id.pic);
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoItem item = getData();
                // Uses the same id and key that bindView checks.
                ReadRecordUtil.addReadRecord(item.getId(), "info_item");
                item.setReadContent(true);
                // Rebinding now greys the title before the next page opens.
                bindView(item);
                UrlScheme.toUrl(getContext(), item.getLink());
            }
        });
    }

    @Override
    public void bindView(InfoItem item) {
        titleV.setText(item.getTitle());
        // The flag covers this item object, and the record covers copies of the item loaded later.
        boolean read = item.isReadContent() || ReadRecordUtil.isReadRecord(item.getId(), "info_item");
        titleV.setTextColor(getContext().getResources().getColor(read ? R.color.grey_light : R.color.grey_dark));
        sourceV.setText(item.getSource());
        // A null or empty pic hides the image view, but loadView is still called.
        picV.setVisibility(TextUtils.isEmpty(item.getPic()) ? View.GONE : View.VISIBLE);
        picV.loadView(item.getPic(), R.color.image_def);
    }
}
