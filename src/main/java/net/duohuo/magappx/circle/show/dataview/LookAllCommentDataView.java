/*
 * Shows a "see all comments" link whose visibility comes from the bound Boolean. Tapping it does
 * not act directly: it fires the "clickAll" event on the shared EventBus for whoever listens.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.solrotix.R;

/**
 * 查看全部评论 under a list that shows one comment picked out; a tap fires "clickAll".
 */
public class LookAllCommentDataView extends DataView<Boolean> {

    public LookAllCommentDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.look_all_comment, null));
        getRootView().findViewById(R.id.look_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name is the contract with listeners; renaming it on only one side
                // breaks the link.
                Ioc.get(EventBus.class).fireEvent("clickAll");
            }
        });
    }

    @Override
    public void bindView(Boolean show) {
        // A null Boolean would fail on unboxing here.
        getRootView().findViewById(R.id.look_all).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
