package com.lannelio.woo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woo.ui.login_index.LoginIndexActivity;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.ImCloud;
import com.woolookme.woo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.AppHost;
import server.BackendServer;

/** The user's own pages behind the Mine tab: Amy (u1001) signed in with her Google account. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = AppHost.startBackend();
        AppHost.signInWithGoogle("g-1001", "google-token");
        nextStartedActivity();
        await(() -> "im1001".equals(ImCloud.INSTANCE.account));
    }

    @After
    public void stopBackend() {
        AppHost.stopBackend(server);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void editInfoSavesTheProfile() {
        EditInfoActivity page = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_nickname)).setText("Amelia");
        page.findViewById(R.id.tv_save).performClick();
        await(page::isFinishing);
        assertEquals("Amelia", server.user("u1001").get("nickname").getAsString());
    }

    @Test
    public void accountInformationListsBindsAndSetsAPassword() {
        UserInformationActivity page = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        await(() -> page.vb.llInfo.getChildCount() == 3);
        assertEquals("nickname: Amy", ((TextView) page.vb.llInfo.getChildAt(1)).getText().toString());
        page.vb.tvBindStatus.performClick();
        await(() -> text(R.string.unlink).contentEquals(page.vb.tvBindStatus.getText()));
        assertEquals(text(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        page.vb.etPassword.setText("secret");
        page.findViewById(R.id.tv_set_password).performClick();
        await(() -> text(R.string.password_set).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret", server.user("u1001").get("password").getAsString());
    }

    @Test
    public void myLevelShowsTheLevelAndTheTableUnderItsHeader() {
        MyLevelActivity page = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        await(() -> page.adapter.getItemCount() == 6);
        RecyclerView table = page.findViewById(R.id.rv_level);
        assertEquals(text(R.string.QuantityConsumed), rowText(table, 0, R.id.tv_LevelNum));
        assertEquals(text(R.string.levelQ) + 1, rowText(table, 1, R.id.tv_level));
        assertEquals("100", rowText(table, 1, R.id.tv_LevelNum));
        assertEquals(text(R.string.levelQ) + 0, ((TextView) page.findViewById(R.id.tv_my_level)).getText().toString());
    }

    private static PopupWindow switchDialog(SettingActivity page) {
        page.findViewById(R.id.tv_switch_account).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void switchingAccountAsksThenSignsOutToTheLauncher() {
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PopupWindow popup = switchDialog(page);
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(!popup.isShowing() && !page.isFinishing());
        assertEquals(1, server.tokens.size());
        switchDialog(page).getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginIndexActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(server.tokens.isEmpty());
        assertNull(ImCloud.INSTANCE.account);
        assertNull(KeyValueData.getInstance().getLoginInfo());
    }
}
