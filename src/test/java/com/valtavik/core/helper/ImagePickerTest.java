/*
 * Runs the image flow end to end: a permission request, the camera or gallery screen, the real
 * crop activity, an upload to a local HTTP server, and the answer to Lua. The server records the
 * request's Content-Type and body and answers "ok". capture_img and pick_img receive 42, which
 * names the uploaded file, the small and big paths, the upload URL and Lua handle 9. photoToLua
 * grants the request, plays back each screen's result and waits for Lua. assertUploaded then cuts
 * the JPEG out of the multipart body and compares it with both written files.
 */
package com.valtavik.core.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.game.casino.Launch;
import com.sun.net.httpserver.HttpServer;

import eu.janmuller.android.simplecropimage.CropImage;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppActivityHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppActivity app;
    private HttpServer server;
    /**
     * volatile because the server's handler thread writes these fields and the test thread reads
     * them.
     */
    private volatile String contentType;
    private volatile byte[] body;

    @Before
    public void setUp() throws Exception {
        // Reports external storage as mounted to the code that checks it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = Launch.start();
        // Port 0 lets the system pick a free port, which serverUrl reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = exchange.getRequestBody().readAllBytes();
            // A length of 2 matches the "ok" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String serverUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    private static void writePhoto(File file) throws Exception {
        // The source photo is 800x600; the upload is still checked to be 640x640 after cropping.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Answers the permission request that the last call made. */
    private ShadowActivity.PermissionsRequest answerPermissions(int result) {
        Launch.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        // Robolectric records the permission screen as a started activity; taking it off the queue
        // lets the next read find the screen opened after the grant.
        shadowOf(app).getNextStartedActivity(); // the permission screen
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow as well makes later permission checks pass, not only this one
            // answer.
            shadowOf(app.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Called directly, as Android would after the user answers; the request code decides
        // whether the picker (111) or the camera (222) opens.
        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request;
    }

    /** From the camera's or the picker's screen through the real crop screen to Lua's answer. */
    private List<String> photoToLua(boolean camera) throws Exception {
        ShadowActivity.PermissionsRequest request = answerPermissions(PackageManager.PERMISSION_GRANTED);
        Intent screen = shadowOf(app).getNextStartedActivity();
        if (camera) {
            assertEquals(222, request.requestCode);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, screen.getAction());
            Uri output = screen.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera writes to the file named in EXTRA_OUTPUT and returns no data, so the test
            // writes the photo there itself.
            writePhoto(new File(output.getPath()));
            shadowOf(app).receiveResult(screen, Activity.RESULT_OK, null);
        } else {
            assertEquals(111, request.requestCode);
            assertEquals(Intent.ACTION_PICK, screen.getAction());
            File picked = folder.newFile("picked.jpg");
            writePhoto(picked);
            // The picker's answer is the chosen file as the result's data URI.
            shadowOf(app).receiveResult(screen, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }

        Intent cropIntent = shadowOf(app).getNextStartedActivity();
        // The crop runs as a real activity from the intent the app started, and its result code
        // and intent are fed back to the app.
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        shadowOf(app).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Lua's answer arrives asynchronously, so the test polls for about five seconds, idling
        // the main looper each time.
        for (int i = 0; i < 250 && Launch.lua().isEmpty(); i++) {
            Thread.sleep(20);
            Launch.idle();
        }
        return Launch.lua();
    }

    private String small() {
        return folder.getRoot() + "/small.jpg";
    }

    private String big() {
        return folder.getRoot() + "/big.jpg";
    }

    private void assertUploaded() throws Exception {
        // The boundary is fixed, so the exact header and closing line can be matched.
        assertEquals("multipart/form-data;boundary=Pocket", contentType);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("Content-Disposition: form-data; name=\"userfile\"; filename=\"42.jpg\""));
        assertTrue(text.endsWith("\r\n--Pocket--\r\n"));
        // The JPEG begins after the first blank line, which ends the part's headers, and stops
        // before the closing boundary; ISO-8859-1 maps each byte to one char, so string indexes
        // equal byte offsets.
        int start = text.indexOf("\r\n\r\n") + 4;
        byte[] jpeg = Arrays.copyOfRange(body, start, text.lastIndexOf("\r\n--Pocket--\r\n"));
        Bitmap uploaded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(640, uploaded.getWidth());
        assertEquals(640, uploaded.getHeight());
        byte[] written = Files.readAllBytes(new File(small()).toPath());
        // The uploaded bytes equal the small file, and the big file holds the same bytes.
        assertArrayEquals(written, jpeg);
        assertArrayEquals(written, Files.readAllBytes(new File(big()).toPath()));
    }

    @Test
    public void cameraPhotoIsCroppedAndUploaded() throws Exception {
        AppActivityHandler.capture_img(42, small(), big(), serverUrl(), 1, 9);
        // Handle 9 is called with SUCCESS and then released.
        assertEquals(List.of("call 9 SUCCESS", "release 9"), photoToLua(true));
        assertUploaded();
    }

    @Test
    public void galleryPhotoIsCroppedAndUploaded() throws Exception {
        AppActivityHandler.pick_img(42, small(), big(), serverUrl(), 1, 9);
        assertEquals(List.of("call 9 SUCCESS", "release 9"), photoToLua(false));
        assertUploaded();
    }

    @Test
    public void anUploadThatNobodyTakesEndsInFailed() throws Exception {
        // Opening and closing a socket leaves a port with nothing listening, so the upload is
        // refused and Lua gets FAILED.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppActivityHandler.capture_img(42, small(), big(), "http://127.0.0.1:" + port + "/upload", 1, 9);
        assertEquals(List.of("call 9 FAILED", "release 9"), photoToLua(true));
    }

    @Test
    public void refusedPermissionOrCancelledPickEndsWithNothing() throws Exception {
        AppActivityHandler.pick_img(42, "s.jpg", "b.jpg", serverUrl(), 1, 9);
        // A denial opens no screen.
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Cancelling the picker starts no crop and tells Lua nothing.
        ImagePickerHelper.showImgPicker();
        shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Launch.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(Launch.lua().isEmpty());
    }

    @Test
    public void openUrlShowsTheLinkInTheBrowser() {
        SystemHelper.openUrl("https://example.com/news");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
    }
}
