/*
 * Robolectric tests of PushProvisioningUtils. They build a push-provisioning payload and decode it
 * with Android's Base64 and Gson, and they feed parseWalletResponse a server answer made the same
 * way. encode and decode are the test's own helpers for one layer of Base64 over UTF-8 JSON.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushProvisioningUtilsTest {

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Decodes one Base64 layer and parses the result as a JSON object; it throws if the text is
     * not a JSON object.
     */
    private static JsonObject decode(String encoded) {
        return JsonParser.parseString(new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    @Test
    public void buildsTheWalletPayloadAndReadsTheServersOpc() {
        String payload = PushProvisioningUtils.buildPushProvisioningPayload("PHONE", "token-1", "Debit", "ref-7", "device-9");
        JsonObject passThru = decode(payload);
        // Two layers: the outer Base64 JSON holds forWalletSdk, which is itself Base64 JSON
        // holding opc.
        String serverAnswer = encode("{\"forWalletSdk\":\"" + encode("{\"opc\":\"opaque-card\"}") + "\"}");

        // The payload's fields are themselves Base64 JSON, so each one needs a second decode.
        assertEquals("token-1", decode(passThru.get("googleWallet").getAsString()).get("deviceTokenId").getAsString());
        assertEquals("device-9", decode(passThru.get("passThruCardData").getAsString()).get("deviceId").getAsString());
        assertEquals("opaque-card", PushProvisioningUtils.parseWalletResponse(serverAnswer).getOpc());
    }

    @Test
    public void aWalletResponseThatDoesNotParseGivesNoOpc() {
        // A null or unparseable input gives null or an empty string here, not an exception.
        assertNull(PushProvisioningUtils.parseWalletResponse(encode("not json")));
        assertEquals("", PushProvisioningUtils.getFirstSegment(null));
        assertNull(PushProvisioningUtils.normalizeCardNetwork(null));
    }
}
