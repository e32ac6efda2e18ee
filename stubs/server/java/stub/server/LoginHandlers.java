/*
 * Stand-in backend (see StubServer): what the one-tap login's tokens stand for (a phone number),
 * phone checks, WeChat and QQ accounts, changing the phone, and the downloadable tab configuration
 * for one build type (a zip made from stubs/server/data/lcc; other types have none).
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class LoginHandlers {

    static final String[][] LCC_FILES = {
            {"tab_config.json", "app/src/main/assets/tab_config.json"},
            {"bg_style_pic.png", "app/src/main/res/common/drawable-xhdpi/bg_style_pic.png"},
            {"bg_middle_logo.png", "app/src/main/res/common/drawable-xhdpi/bg_middle_logo.png"}};

    final JSONObject data = StubServer.load("umverify.json");
    final StubServer server;

    LoginHandlers(StubServer server) {
        this.server = server;
        server.handlers.put("registerPhoneCodeValidate", r -> {
            String phone = phone(r);
            if (phone == null) {
                return StubServer.fail("101", "号码认证失败");
            }
            return userByPhone(phone) != null ? StubServer.fail("1005", "该手机号已绑定其他账号") : StubServer.ok(phone);
        });
        server.handlers.put("bindWx", r -> bind(r, "wx_openid"));
        server.handlers.put("bindQQ", r -> bind(r, "qq_openid"));
        server.handlers.put("wxLogin", r -> thirdLogin(r, "wx_openid"));
        server.handlers.put("qqLogin", r -> thirdLogin(r, "qq_openid"));
        server.handlers.put("changePhone", r -> {
            String phone = phone(r);
            if (r.user == null || phone == null) {
                return StubServer.fail("101", r.user == null ? "请先登录" : "号码认证失败");
            }
            r.user.put("phone", phone);
            JSONObject reply = StubServer.ok();
            reply.put("phone", phone);
            return reply;
        });
        server.handlers.put("getLccload", r -> {
            if (!data.getJSONObject("lcc").getString("type").equals(r.get("type"))) {
                return StubServer.ok(new JSONObject());
            }
            JSONObject lcc = (JSONObject) data.getJSONObject("lcc").clone();
            lcc.put("android_material", "http://app.example/mag/common/v1/config/lcc.zip");
            return StubServer.ok(lcc);
        });
    }

    /** The phone number the request's one-tap token stands for. */
    String phone(StubServer.Request request) {
        return data.getJSONObject("tokens").getString(request.get("umeng_token"));
    }

    JSONObject userByPhone(String phone) {
        for (String id : server.users.keySet()) {
            if (phone.equals(server.users.getJSONObject(id).getString("phone"))) {
                return server.users.getJSONObject(id);
            }
        }
        return null;
    }

    JSONObject bind(StubServer.Request request, String key) {
        if (request.user == null) {
            return StubServer.fail("102", "请先登录");
        }
        request.user.put(key, request.get("openid"));
        return StubServer.ok();
    }

    /** The user of the WeChat / QQ account; a one-tap phone's user gets the account bound first. */
    JSONObject thirdLogin(StubServer.Request request, String key) {
        JSONObject user = null;
        for (String id : server.users.keySet()) {
            if (request.get("openid").equals(server.users.getJSONObject(id).getString(key))) {
                user = server.users.getJSONObject(id);
            }
        }
        String phone = phone(request);
        if (user == null && phone != null && userByPhone(phone) != null) {
            user = userByPhone(phone);
            user.put(key, request.get("openid"));
        }
        return user == null ? StubServer.fail("101", "账号不存在") : server.session(user);
    }

    /** The tab configuration's files as a zip, laid out as the app unpacks them. */
    static byte[] lccZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] file : LCC_FILES) {
                zip.putNextEntry(new ZipEntry(file[1]));
                try (InputStream in = StubServer.class.getResourceAsStream("/server/lcc/" + file[0])) {
                    zip.write(in.readAllBytes());
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
