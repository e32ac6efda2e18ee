/*
 * Gives the WeChat pay entry name in net.garrivia to UserWXPayEntryActivity, unchanged.
 */
package net.garrivia.wxapi;

import net.duohuo.magappx.common.pay.wxapi.UserWXPayEntryActivity;

public class WXPayEntryActivity extends UserWXPayEntryActivity {
}
