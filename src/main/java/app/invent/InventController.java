/*
 * Singleton flag reached through Holder.INSTANCE; its public enabled field is set from outside,
 * and each true answer from isEnabled also shows a short toast of StringResources.answer_ing.
 */
package app.invent;

import android.widget.Toast;

import app.core.common.util.ToastUtil;
import app.res.StringResources;

public class InventController {
    public boolean enabled = false;

    public static class Holder{
        public static InventController INSTANCE = new InventController();
    }

    public InventController() {
    }

    // While enabled, shows the "answering" hint before reporting true.
    public boolean isEnabled() {
        if(enabled){
            ToastUtil.show(StringResources.answer_ing, Toast.LENGTH_SHORT);
            return enabled;
        }
        return false;
    }

}
