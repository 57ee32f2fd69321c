/*
 * Keeps the given ActionsHost in a final field and declares no methods of its own.
 */
package app.chat.action;

import j.e.a.d.a.d.d;

public class ActionHolderListener implements d {
    
    public final ActionsHost host;
    
    public ActionHolderListener(ActionsHost host) {
        this.host = host;
    }
}
