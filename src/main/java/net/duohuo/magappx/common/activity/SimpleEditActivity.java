/*
 * Shows one text for editing, prefilled from the `content` extra. 保存 posts it to the `url` extra,
 * together with every field parsed from `commonJsonStr`. The screen closes with `RESULT_OK` only
 * after the server reports success; otherwise it shows the server's message and stays open so the
 * user can retry.
 */
package net.duohuo.magappx.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

/**
 * Edits one text (extras url, contentKey, title, commonJsonStr, content): 保存 posts it to url under
 * contentKey with the fields of commonJsonStr, and closes with RESULT_OK once the server took it.
 */
public class SimpleEditActivity extends MagBaseActivity {

    EditText contentV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_edit);
        setTitle(getIntent().getStringExtra("title"));
        contentV = findViewById(net.duohuo.core.R.id.content);
        contentV.setText(getIntent().getStringExtra("content"));
        getNavigator().setActionText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void save() {
        Net net = Net.url(getIntent().getStringExtra("url"));
        // When the extra parses to null, such as when it is absent, no common fields are added.
        JSONObject common = JSON.parseObject(getIntent().getStringExtra("commonJsonStr"));
        if (common != null) {
            for (String key : common.keySet()) {
                net.param(key, common.get(key));
            }
        }
        // The text is sent as typed, and an empty text is allowed.
        net.param(getIntent().getStringExtra("contentKey"), contentV.getText().toString());
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // This callback is the only place the screen finishes.
                if (result.success()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(result.msg());
                }
            }
        });
    }
}
