/*
 * Exposes MeizuPushReceiver under the net.solrotix package, with nothing added.
 */
package net.solrotix;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

}
