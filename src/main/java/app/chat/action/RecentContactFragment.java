/*
 * Shows the recent conversations in a list whose adapter is built in onCreateView. From
 * onViewCreated to onDestroyView it observes conversation changes and runs refresh on each change,
 * as it does once at start. refresh queries the conversations, sums and reports their unread
 * counts, then fetches the users for their contact ids and joins them into rows. The user request
 * is tagged with this instance's toString, which onDestroyView uses to cancel it. onDestroyView
 * also nulls the adapter, so late replies no longer reach a list.
 */
package app.chat.action;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.woolookme.woo.app.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.manager.user.UserBeanRepository;
import app.core.common.manager.user.UserBeansCallback;

/**
 * The IM conversations, newest first, each joined to the user on the other side; it refreshes
 * when conversations change and hands taps and the unread total to callback.
 */
public class RecentContactFragment extends Fragment {
    public int containerId;
    /**
     * Must be set before the view is created. The adapter keeps the value seen in onCreateView,
     * and refresh does nothing while this is null.
     */
    public RecentContactCallback callback;
    private RecentContactAdapter adapter;
    /**
     * Ignores which entries changed and queries the whole list again.
     */
    private final Observer<List<RecentContact>> contactsObserver = changed -> refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_recent_contact, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentContactAdapter(callback);
        // The position indexes the adapter's current data, which is the row list setList last
        // installed.
        adapter.setOnItemClickListener((listAdapter, view, position) -> callback.onItemClick(adapter.getData().get(position)));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactsObserver, true);
        refresh();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactsObserver, false);
        // Cancels by the same tag show passes to fetchUserBeans, this instance's toString.
        UserBeanRepository.INSTANCE.cancel(toString());
        // With the adapter null, refresh returns early and a user reply that arrives later leaves
        // the list alone.
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Queries the conversations again; nothing happens before the list exists, or in an instance
     * the system restored, which its host replaces.
     */
    public void refresh() {
        if (adapter == null || callback == null) {
            return;
        }
        // Failures and exceptions are ignored, so the last rows stay on screen.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                show(contacts);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void show(List<RecentContact> contacts) {
        // The total covers every conversation, including any whose user is not found later. Unread
        // counts of 2, 0 and 5 report 7.
        int unread = 0;
        List<String> accounts = new ArrayList<>();
        for (RecentContact contact : contacts) {
            unread += contact.getUnreadCount();
            accounts.add(contact.getContactId());
        }
        callback.onUnreadCountChange(unread);
        UserBeanRepository.INSTANCE.fetchUserBeans(toString(), accounts, new UserBeansCallback() {
            @Override
            public void onGetUserBeans(List<UserBean> users) {
                List<MsgBoxBean> rows = new ArrayList<>();
                // Rows keep the order of contacts. A contact with no matching user gets no row,
                // and one matched by two users gets two.
                for (RecentContact contact : contacts) {
                    for (UserBean user : users) {
                        if (contact.getContactId().equals(user.imId)) {
                            rows.add(new MsgBoxBean(contact, user));
                        }
                    }
                }
                // onContactsLoaded fires only when the rows reached a list that still exists.
                if (adapter != null) {
                    adapter.setList(rows);
                    callback.onContactsLoaded();
                }
            }

            @Override
            public void onGetFailed() {
            }
        });
    }
}
