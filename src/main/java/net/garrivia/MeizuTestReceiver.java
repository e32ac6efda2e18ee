/*
 * Exposes MeizuPushReceiver under the net.garrivia package, with nothing added.
 */
package net.garrivia;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

}
