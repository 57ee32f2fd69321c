/*
 * Receives the users a fetchUserBeans request found, or its failure.
 */
package app.core.common.manager.user;

import com.lannelio.woodata.entities.UserBean;

import java.util.List;

public interface UserBeansCallback {
    void onGetUserBeans(List<UserBean> userBeans);

    void onGetFailed();
}
