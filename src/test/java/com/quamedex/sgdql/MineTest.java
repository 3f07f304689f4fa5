/*
 * Exercises the mine tab: sending feedback, the policy pages, the personalised-recommendation
 * switch and the filing-record lookup. The lookup tests run IcpServer on a free local port and
 * point the app at it through the http.host system property. After each test, stopServer shuts
 * down any server and clears that property, so no later test inherits the address.
 * ProviderActivity fills its result view asynchronously, so those tests poll with waitFor.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamedex.sgdql.app.activity.*;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.ad.AdConfig;
import com.quamedex.sgdql.zruhmvlfx.fragment.MineFragment;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

import standin.IcpServer;

public class MineTest extends AppTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        if (server != null) server.stop(0);
        System.clearProperty("http.host");
    }

    private View mine() {
        return ((MineFragment) tab(9)).requireView();
    }

    private static int icon(ImageView view) {
        // Returns the resource id the shown drawable was created from, which the toggle checks
        // compare against mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsTextAndContact() {
        click(mine().findViewById(R.id.qib_advice));
        AdviceActivity advice = open(AdviceActivity.class, next());
        // Saving with empty content must show a prompt and keep the screen open.
        click(advice.findViewById(R.id.save));
        assertTrue(dialog().contains("请输入反馈内容"));
        assertFalse(advice.isFinishing());
        ((EditText) advice.findViewById(R.id.tv_content)).setText("希望增加更多影片");
        ((EditText) advice.findViewById(R.id.et_contact)).setText("qq 12345");
        click(advice.findViewById(R.id.save));
        Intent chooser = next();
        assertEquals("意见反馈", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the content, then a newline, then the contact after a fixed label.
        assertEquals("希望增加更多影片\n联系方式：qq 12345", send.getStringExtra(Intent.EXTRA_TEXT));
        // Sending hands off to the chooser and closes the feedback screen.
        assertTrue(advice.isFinishing());
    }

    @Test
    public void policyAndAgreementPages() {
        View root = mine();
        click(root.findViewById(R.id.qib_private));
        PrivacyActivity policy = open(PrivacyActivity.class, next());
        assertTrue(texts(policy.getWindow().getDecorView()).contains("隐私政策|影视工具箱隐私政策"));
        // Both pages are PrivacyActivity, and only the launching item decides which title and text
        // appear.
        click(root.findViewById(R.id.qib_user));
        PrivacyActivity agreement = open(PrivacyActivity.class, next());
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("用户协议|影视工具箱用户协议"));
    }

    @Test
    public void personalRecommendationToggle() {
        ImageView toggle = mine().findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_open, icon(toggle));
        click(toggle);
        assertEquals(R.mipmap.icon_set_notice_close, icon(toggle));
        assertFalse(AdConfig.isPersonalRecommendOpen());
        assertEquals("个性化推荐已关闭", toast());
        // With main cleared, the icon is read again through mine() and then on the settings
        // screen, so the closed state must come from stored settings rather than from the view
        // that was clicked.
        main = null;
        assertEquals(R.mipmap.icon_set_notice_close, icon(mine().findViewById(R.id.qib_user_notice)));
        SetPersonalizedActivity settings = open(SetPersonalizedActivity.class, new Intent());
        ImageView same = settings.findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.icon_set_notice_close, icon(same));
        // Tapping on the settings screen flips the same shared flag back on.
        click(same);
        assertTrue(AdConfig.isPersonalRecommendOpen());
        assertEquals(R.mipmap.icon_set_notice_open, icon(same));
    }

    private ProviderActivity lookUp(String name, boolean serverUp) throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        server = IcpServer.start(0, Paths.get("stubs/standin/icp-records.tsv"), Paths.get("stubs/standin"));
        System.setProperty("http.host", "http://127.0.0.1:" + server.getAddress().getPort());
        // With serverUp false the address is still set, so the lookup targets a port where nothing
        // listens.
        if (!serverUp) server.stop(0);
        click(mine().findViewById(R.id.tv_provider));
        Intent intent = next();
        assertEquals("影视工具箱", intent.getStringExtra("provider"));
        // The launch extra always holds the app's own name, so the test reopens the screen with
        // putExtra replacing it with the name to look up.
        return open(ProviderActivity.class, intent.putExtra("provider", name));
    }

    @Test
    public void filingRecordIsShownInBlue() throws Exception {
        TextView result = lookUp("影视工具箱", true).findViewById(R.id.result);
        waitFor(() -> result.getText().length() > 0);
        assertTrue(result.getText().toString().startsWith("App名称: 影视工具箱\n\n网站备案/许可证号:京ICP备00000001号-1A"));
        assertEquals(Color.parseColor("#2E00E5"), result.getCurrentTextColor());
    }

    @Test
    public void unknownNameIsShownInRed() throws Exception {
        TextView result = lookUp("无此应用", true).findViewById(R.id.result);
        waitFor(() -> result.getText().length() > 0);
        assertEquals("App未备案/备案号填写错误", result.getText().toString());
        assertEquals(Color.parseColor("#FF0606"), result.getCurrentTextColor());
    }

    @Test
    public void recordlessAnswerReplacesTheLastRecordInRed() throws Exception {
        ProviderActivity provider = lookUp("影视工具箱", true);
        TextView result = provider.findViewById(R.id.result);
        waitFor(() -> result.getText().length() > 0);
        // The first answer is already shown before the server is swapped, so the red result below
        // can only come from the new reply.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A success code whose list is an empty JSON array held inside a string, meaning no
            // records.
            byte[] body = "{\"code\":200,\"data\":{\"list\":\"[]\"}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.host", "http://127.0.0.1:" + server.getAddress().getPort());
        click(provider.findViewById(R.id.qib_search));
        // The wait is on colour rather than text, because text from the earlier lookup is already
        // non-empty.
        waitFor(() -> result.getCurrentTextColor() == Color.parseColor("#FF0606"));
        assertEquals("App未备案/备案号填写错误", result.getText().toString());
    }

    @Test
    public void serverDownIsRetriedThenTipped() throws Exception {
        TextView result = lookUp("影视工具箱", false).findViewById(R.id.result);
        // With no server listening, the screen gives up with a dialog and leaves the result empty.
        waitFor(() -> dialog().contains("查询失败，请稍候再试"));
        assertEquals("", result.getText().toString());
    }
}
