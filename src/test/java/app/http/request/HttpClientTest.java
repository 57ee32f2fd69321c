/*
 * Tests the shared HTTP client against a local backend server that is started before each test and
 * stopped after it. Each callback-based request is fired, await blocks until the terminal callback
 * arrives, and the test then checks the callback order, the parsed payload and whether delivery
 * ran on the main looper. Teardown also turns test mode off, so a test that switches to the
 * staging base cannot carry it into the next test.
 */
package app.http.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.AppHost.await;

import android.os.Looper;

import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.UpFileListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.AppHost;
import app.core.data.http.error.ErrorMapper;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private BackendServer server;
    /**
     * The client comes from the repository's singleton holder, so every test here exercises the
     * one instance the app itself uses.
     */
    private final HttpClient client = VideoRepository.Holder.INSTANCE.client;

    /** Records each callback, and whether it ran on the main thread. */
    static class Recorder<T> implements HttpResponeListener<T> {
        final List<String> events = new ArrayList<>();
        T result;
        int code;
        /**
         * Starts true and is ANDed with each callback's thread check, so a single callback off the
         * main looper leaves it false for the rest of the test.
         */
        boolean allOnMain = true;

        void record(String event) {
            events.add(event);
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onStart(String url) {
            record("start");
        }

        @Override
        public void onSuccess(String url, T result) {
            this.result = result;
            record("success");
        }

        @Override
        public void onFailure(String url, int errorCode, Throwable t) {
            code = errorCode;
            record("failure");
        }

        @Override
        public void onFinished() {
            record("finished");
        }
    }

    @Before
    public void startServer() throws Exception {
        server = AppHost.startBackend();
    }

    @After
    public void stopServer() {
        AppHost.stopBackend(server);
        AppConfig.setTestMode(false);
    }

    @Test
    public void requestObjectParsesTheReplyOnTheMainThreadInOrder() throws Exception {
        Recorder<DiamondRe> recorder = new Recorder<>();
        // A bare Object serves as the JSON body; what matters here is that the reply is parsed
        // into DiamondRe and delivered through the listener.
        client.requestObject(BackendServer.DIAMOND_BALANCE, new Object(), DiamondRe.class, recorder);
        await(() -> recorder.events.contains("finished"));
        assertEquals(List.of("start", "success", "finished"), recorder.events);
        assertEquals(0, recorder.result.stone);
        assertTrue(recorder.allOnMain);
    }

    @Test
    public void uploadFileReportsProgressAndAnswersTheStoredFile() throws Exception {
        // 64 KiB filled with i cast to byte, so the content repeats 0..127 then -128..-1 every 256
        // bytes; a varying pattern lets the byte comparison catch reordered or truncated uploads.
        byte[] bytes = new byte[64 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), bytes);
        List<Integer> progress = new ArrayList<>();
        // A one-slot array lets the anonymous listener store either the parsed reply or the
        // failure Throwable; await stops on whichever arrives first.
        Object[] result = new Object[1];
        client.uploadFile(BackendServer.UPLOAD_ICON, "icon", file, ModifyUserIcon.class, new UpFileListener() {
            @Override
            public void onProgressUpdate(int percent, long currentSize, long totalSize) {
                progress.add(percent);
            }

            @Override
            public void onSuccess(String url, Object uploaded) {
                result[0] = uploaded;
            }

            @Override
            public void onFailure(String url, int code, Throwable t) {
                result[0] = t;
            }
        });
        await(() -> result[0] != null);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // More than one report shows progress is streamed in steps, not sent once at completion.
        assertTrue(progress.size() > 1);
        String icon = ((ModifyUserIcon) result[0]).icon;
        // The reply's icon is a full URL; cutting off the server URL plus the files prefix leaves
        // the key under which the server stored the upload, and those bytes must match what was
        // sent.
        assertArrayEquals(bytes, server.files.get(icon.substring((server.url() + BackendServer.FILES).length())));
    }

    @Test
    public void testModeBuildsRequestsAgainstTheStagingBase() {
        AppConfig.setTestMode(true);
        // In test mode both builders must resolve paths against the staging base instead of the
        // local server; no request is sent, only the built URL is read.
        assertEquals("https://staging.backend.example" + BackendServer.VIDEO_LIST,
                client.buildJsonPostRequest(BackendServer.VIDEO_LIST, new Object()).getParam().getSimpleUrl());
        assertEquals("https://staging.backend.example" + BackendServer.UPLOAD_ICON,
                client.buildFormPostRequest(BackendServer.UPLOAD_ICON, null).getParam().getSimpleUrl());
    }

    @Test
    public void aRefusedRequestFailsWithTheServersCodeThenFinishes() throws Exception {
        Recorder<List<VideoBean>> recorder = new Recorder<>();
        // The server refuses this list request, and the client passes the server's own code, 1, to
        // onFailure before onFinished.
        client.requestList(BackendServer.VIDEO_LIST, Map.of("pageNum", 0), VideoBean.class, recorder);
        await(() -> recorder.events.contains("finished"));
        assertEquals(List.of("start", "failure", "finished"), recorder.events);
        assertEquals(1, recorder.code);
    }

    @Test
    public void anUnreachableServerFailsThenFinishes() throws Exception {
        // Stopping the server first makes the connection itself fail, which the client reports as
        // NETWORK_ERROR rather than a server code; onFinished still follows.
        server.stop();
        Recorder<DiamondRe> recorder = new Recorder<>();
        client.requestObject(BackendServer.DIAMOND_BALANCE, new Object(), DiamondRe.class, recorder);
        await(() -> recorder.events.contains("finished"));
        assertEquals(List.of("start", "failure", "finished"), recorder.events);
        assertEquals(ErrorMapper.NETWORK_ERROR, recorder.code);
    }
}
