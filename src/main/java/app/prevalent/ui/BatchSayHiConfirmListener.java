/*
 * Handles the confirm button of the batch greeting dialog. For a VIP user it collects the string
 * ids of the greeting strip's users, sends them in one request, and hands the view model and the
 * dialog text to the response listener. A non-VIP user is sent to the VIP screen instead.
 */
package app.prevalent.ui;

import android.text.TextUtils;

import com.lannelio.woo.ui.prevalent.PrevalentViewModel;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.BatchSayHiReq;

import app.core.base.dialog.ConfirmDialog;
import app.http.request.VideoRepository;

import java.util.ArrayList;

public class BatchSayHiConfirmListener implements ConfirmDialog.ConfirmListener {
    public final PrevalentFragment fragment;
    public final ConfirmDialog dialog;

    public BatchSayHiConfirmListener(PrevalentFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String content, boolean isVip) {
        if (isVip) {
            ArrayList<String> users = new ArrayList<>();
            for (UserBean userBean : fragment.greetingAdapter.getData()) {
                // Rows without a string id are left out, so a strip of only blank ids still sends
                // a request with an empty list.
                if (!TextUtils.isEmpty(userBean.userStringId)) {
                    users.add(userBean.userStringId);
                }
            }

            PrevalentViewModel viewModel = fragment.viewModel;
            BatchSayHiReq batchSayHiReq = new BatchSayHiReq(users);
            VideoRepository repository = VideoRepository.Holder.INSTANCE;
            BatchSayHiResponseListener responseListener = new BatchSayHiResponseListener(viewModel, content);
            repository.client.requestObject("/WGmq9Vu1s_lCuLgGgjWEEw==/B1LRbN7JwSjU5_WDvvigeQZYuSrjYxOcnYepCOcSx7o=", batchSayHiReq, Object.class, responseListener);
        } else {
            VipActivity.start(fragment.getContext());
        }
        // The dialog is closed in both branches, after the request or the VIP screen has been
        // started.
        dialog.innerDialog.dismiss();
    }
}
