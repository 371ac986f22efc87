/*
 * Turns a loosely typed map, such as one decoded from JSON, into a DynamicLink. The link gets
 * identifiers, display text, labels, icon and title-bar settings, a pre-action, a post-action and
 * serialized POST parameters. The constructor stores the map and parse reads it later, so nothing
 * is read until parse is called. parse rejects a null or empty map and turns every failure into a
 * null result, parseSafely also turns DynamicLinkConvertUtils.ParseException into null, and
 * buildLink copies the entries field by field. Each key comes from XorStringDecoder.decodeString
 * at the point of use, and buildLink writes Integer values back into a nested POST-parameter map
 * that it receives from the caller.
 */
package com.beltera.mcs;

import com.google.gson.Gson;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkAction;
import com.beltera.mcs.views.dynamiclink.DynamicLinkActionAPICall;
import com.beltera.mcs.views.dynamiclink.DynamicLinkConvertUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkShowDialog;

import java.util.List;
import java.util.Map;

/**
 * Calling parse more than once builds a new DynamicLink each time from the same map, which an
 * earlier call may already have changed through the POST-parameter step.
 */
public class DynamicLinkParser {

    /**
     * The source map is shared with the caller and not copied, so changes the caller makes later
     * show up in the next parse. It may be null, which parse treats as no link.
     */
    Map<String, Object> data = null;

    /**
     * Keeps the reference without checking it; a null or empty map is accepted here and makes
     * parse return null.
     */
    public DynamicLinkParser(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Returns null rather than throwing. A null or empty map gives null at once. Any exception
     * during conversion also gives null, for example a ClassCastException when a Boolean-typed
     * entry holds a String, a NullPointerException from toString on a null entry, or a
     * NumberFormatException from a POST parameter that is not an integer. Callers therefore cannot
     * tell a missing link from a malformed one.
     */
    public DynamicLink parse() {
        if(data == null || data.isEmpty())
            return null;

        try {
            return parseSafely();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only DynamicLinkConvertUtils.ParseException is handled here, mapped to null; any other
     * exception passes up to parse, which also turns it into null. The repeated null-or-empty
     * check keeps this method correct on its own even though parse already performs it.
     */
    private DynamicLink parseSafely() {
        DynamicLink dl = null;
        try {
            if(data == null || data.isEmpty())
                return null;

            dl = buildLink();
        } catch (DynamicLinkConvertUtils.ParseException pe) {
            // an unparsable link yields null
        }

        return dl;
    }

    /**
     * Copies entries into a new DynamicLink one group at a time. For most scalar fields the entry
     * is tested for non-null and stored through toString, so a number 3 becomes the string "3". An
     * absent or null entry leaves the field unset. Boolean fields are cast rather than converted.
     * Nothing is caught here; the callers turn failures into null.
     */
    private DynamicLink buildLink() {
        DynamicLink dl = new DynamicLink();

        /**
         * MCS Reference ID
         */
        String key = XorStringDecoder.decodeString("", 24);
        if(data.get(key) != null) {
            dl.setReferenceId(data.get(XorStringDecoder.decodeString("", -12)).toString());
        }

        /**
         * Page Reference ID
         */
        key = XorStringDecoder.decodeString("", -2);
        // Unlike the fields around it, the page reference id is always set, and explicitly to null
        // when the entry is missing, overwriting any default DynamicLink holds.
        dl.setPageReferenceId(data.get(key) != null ? data.get(key).toString() : null);

        /**
         * Link group key
         */
        key = XorStringDecoder.decodeString("", 60);
        if(data.get(key) != null) {
            dl.setLinkGroupKey(data.get(XorStringDecoder.decodeString("", 34)).toString());
        }

        /**
         * Link display key
         */
        key = XorStringDecoder.decodeString("", 6);
        if(data.get(key) != null) {
            dl.setLinkDisplayKey(data.get(XorStringDecoder.decodeString("", 29)).toString());
        }

        /**
         * Is Dynamic?
         */
        dl.setDynamic(true);

        /**
         * Link order
         */
        key = XorStringDecoder.decodeString("", 105);
        if(data.get(key) != null) {
            dl.setLinkOrder(data.get(XorStringDecoder.decodeString("", 112)).toString());
        }

        key = XorStringDecoder.decodeString("", 1197);
        if(data.get(key) != null) {
            dl.setLinkAction(data.get(XorStringDecoder.decodeString("", 4)).toString());
        }

        key = XorStringDecoder.decodeString("", 315);
        if(data.get(key) != null) {
            dl.setLinkDataContent(data.get(XorStringDecoder.decodeString("", 4)).toString());
        }

        key = XorStringDecoder.decodeString("", 185);
        if(data.get(key) != null) {
            dl.setLinkDescription(data.get(XorStringDecoder.decodeString("", 3)).toString());
        }

        /**
         * Labels
         */

        if(data.containsKey(XorStringDecoder.decodeString("", 3)) && data.get(XorStringDecoder.decodeString("", 225)) != null) {

            // The runtime cast checks only for List; a value of another type throws
            // ClassCastException, and through parse the whole link becomes null.
            List<Map<String,Object>> labelsList = (List<Map<String,Object>>)data.get(XorStringDecoder.decodeString("", -49));
            // Each element is a small map of its own, and elements that are not maps are skipped.
            // The else-if chain lets one element fill at most one of the four label slots, tested
            // in order from 1 to 4. When several elements target the same slot, the last one in
            // the list wins.
            for(Object l : labelsList) {
                if(l instanceof Map) {
                    Map<String, Object> _l = (Map<String, Object>) l;
                    if (_l.containsKey(XorStringDecoder.decodeString("", 175))) {
                        if (_l.get(XorStringDecoder.decodeString("", 94)) != null) {
                            // The value is cast to String rather than converted with toString, so
                            // a numeric label throws and voids the whole link. An empty string is
                            // ignored and leaves any earlier value for that slot in place.
                            String value = (String) _l.get(XorStringDecoder.decodeString("", -5));
                            if (value != null && !value.isEmpty())
                                dl.setLinkLabel1(value);
                        }
                    } else if (_l.containsKey(XorStringDecoder.decodeString("", 133))) {
                        if (_l.get(XorStringDecoder.decodeString("", 95)) != null) {
                            String value = (String) _l.get(XorStringDecoder.decodeString("", 138));
                            if (value != null && !value.isEmpty())
                                dl.setLinkLabel2(value);
                        }
                    } else if (_l.containsKey(XorStringDecoder.decodeString("", 6))) {
                        if (_l.get(XorStringDecoder.decodeString("", -36)) != null) {
                            String value = (String) _l.get(XorStringDecoder.decodeString("", 6));
                            if (value != null && !value.isEmpty())
                                dl.setLinkLabel3(value);
                        }
                    } else if (_l.containsKey(XorStringDecoder.decodeString("", 68)) && _l.get(XorStringDecoder.decodeString("", 225)) != null) {
                        // The fourth slot joins the presence test and the non-null test into one
                        // condition, with the same String cast and empty-string rule as the other
                        // three.
                        String value = (String) _l.get(XorStringDecoder.decodeString("", -89));
                        if (value != null && !value.isEmpty())
                            dl.setLinkLabel4(value);
                    }
                }
            }
        }

        /**
         * Feature token
         */
        key = XorStringDecoder.decodeString("", 6);
        if(data.get(key) != null) {
            dl.setFeatureToken(data.get(XorStringDecoder.decodeString("", 6)).toString());
        }

        /**
         * Type
         */
        key = XorStringDecoder.decodeString("", 6);
        if(data.get(key) != null) {
            dl.setLinkType(data.get(XorStringDecoder.decodeString("", 3)).toString());
        }

        /**
         * Link URL
         */
        key = XorStringDecoder.decodeString("", -89);
        if(data.get(key) != null) {
            dl.setLinkUrl(data.get(XorStringDecoder.decodeString("", 4)).toString());
        }

        key = XorStringDecoder.decodeString("", 6);
        // Presence is tested with containsKey before the value is read. A key mapped to null
        // passes this test but is then stopped by the inner non-null check.
        if(data.containsKey(key)) {
            key = XorStringDecoder.decodeString("", 14);
            if(data.get(key) != null) {
                dl.setLinkUrlType( data.get(XorStringDecoder.decodeString("", 5)).toString());
            }
        }

        /**
         * Link Icon
         */
        key = XorStringDecoder.decodeString("", -32);
        if(data.get(key) != null) {
            dl.setLinkIcon( data.get(XorStringDecoder.decodeString("", 1457)).toString());
        }

        /**
         * Badge Count
         */
        key = XorStringDecoder.decodeString("", 2867);
        if(data.get(key) != null) {
            dl.setBadgeCount( data.get(XorStringDecoder.decodeString("", -15)).toString());
        }

        /**
         * Icon Brandable
         */
        key = XorStringDecoder.decodeString("", -15);
        // The brandable flag is cast to Boolean, so the entry must hold a real Boolean; a string
        // such as "true" throws and parse returns null.
        if(data.containsKey(key))  {
            key = XorStringDecoder.decodeString("", 90);
            if(data.get(key) != null) {
                dl.setIconBrandable((Boolean) data.get(XorStringDecoder.decodeString("", 59)));
            }
        }
        key = XorStringDecoder.decodeString("", 69);
        if(data.containsKey(key))  {
            key = XorStringDecoder.decodeString("", 81);
            if(data.get(key) != null) {
                dl.setTitleBarButtonLabel( data.get(XorStringDecoder.decodeString("", 93)).toString());
            }

        }
        key = XorStringDecoder.decodeString("", 13);
        if(data.containsKey(key))  {
            key = XorStringDecoder.decodeString("", 34);
            if(data.get(key) != null) {
                // Same Boolean cast rule as the brandable flag: only a real Boolean is accepted.
                dl.setShowTitleBar( (Boolean) data.get(XorStringDecoder.decodeString("", 3)));
            }
        }

        /**
         * Title Bar Text
         */
        key = XorStringDecoder.decodeString("", 33);
        if(data.containsKey(key))  {
            key = XorStringDecoder.decodeString("", 59);
            if(data.get(key) != null) {
                dl.setTitleBarText( data.get(XorStringDecoder.decodeString("", 6)).toString());
            }
        }

        /**
         * Pre Action
         */

        DynamicLinkAction preAction = new DynamicLinkAction();
        // The pre-action and its API-call and dialog parts are created before the map is
        // inspected. The link therefore always gets a pre-action object, left with empty parts
        // when the map has no pre-action entry.
        DynamicLinkActionAPICall pre_daapi = new DynamicLinkActionAPICall();
        DynamicLinkShowDialog pre_dsd = new DynamicLinkShowDialog();

        key = XorStringDecoder.decodeString("", 5);
        if(data.containsKey(key))   {
            key = XorStringDecoder.decodeString("", 885);
            if(data.get(key) != null) {

                // The pre-action entry must be a nested map; the null check below covers a cast
                // that yields null.
                Map<String, Object> pre_action_entry_decorator = (Map<String, Object>) data.get(XorStringDecoder.decodeString("", 164));

                if(pre_action_entry_decorator != null) {

                    if(pre_action_entry_decorator.containsKey(XorStringDecoder.decodeString("", 107)) && pre_action_entry_decorator.get(XorStringDecoder.decodeString("", 1479)) != null) {
                        // Here the spinner flag is cast to Boolean, while the post-action reads it
                        // through Boolean.parseBoolean, so only the post-action accepts string
                        // values such as "true".
                        preAction.setShowSpinner((Boolean)pre_action_entry_decorator.get(XorStringDecoder.decodeString("", 37)));
                    }

                    // The API-call and dialog sub-maps are independent: either may be missing
                    // without affecting the other or the spinner flag.
                    Map<String, Object> pre_action_entry_decorator_api_call = (Map<String, Object>) pre_action_entry_decorator.get(XorStringDecoder.decodeString("", 25));
                    if(pre_action_entry_decorator_api_call != null) {
                        if(pre_action_entry_decorator_api_call.containsKey(XorStringDecoder.decodeString("", 160)) && pre_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 6)) != null) {
                            pre_daapi.setOpId(pre_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 4)).toString());
                        }

                        if(pre_action_entry_decorator_api_call.containsKey(XorStringDecoder.decodeString("", 6)) && pre_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 243)) != null) {
                            pre_daapi.setActionLinkURL(pre_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 58)).toString());

                        }

                        if(pre_action_entry_decorator_api_call.containsKey(XorStringDecoder.decodeString("", 96)) && pre_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 5)) != null) {
                            Map<String, Object> pre_post_params = (Map<String, Object>) pre_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", -8));
                            // The nested parameter map is turned back into JSON with Gson and
                            // stored as bytes in the platform default charset. For example, a map
                            // with the single entry a to b becomes the bytes of {"a":"b"}.
                            pre_daapi.setPostParams((new Gson().toJson(pre_post_params)).getBytes());
                        }
                    }
                    // Each of the four dialog texts is copied only when its entry is present and
                    // non-null, using toString, so values that are not strings are accepted here.
                    Map<String, Object> pre_action_entry_decorator_dialog = (Map<String, Object>) pre_action_entry_decorator.get(XorStringDecoder.decodeString("", 77));
                    if(pre_action_entry_decorator_dialog != null) {
                        if(pre_action_entry_decorator_dialog.containsKey(XorStringDecoder.decodeString("", 90)) && pre_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 64)) != null)
                            pre_dsd.setActionTitle( pre_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 57)).toString());
                        if(pre_action_entry_decorator_dialog.containsKey(XorStringDecoder.decodeString("", 25)) && pre_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 5)) != null)
                            pre_dsd.setActionDescription( pre_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 3)).toString());
                        if(pre_action_entry_decorator_dialog.containsKey(XorStringDecoder.decodeString("", 101)) && pre_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 675)) != null) {
                            pre_dsd.setActionPositiveButtonLabel( pre_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 71)).toString());
                        }
                        if(pre_action_entry_decorator_dialog.containsKey(XorStringDecoder.decodeString("", 159)) && pre_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 32)) != null)
                            pre_dsd.setActionNegativeButtonLabel( pre_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 4)).toString());

                    }
                }
            }
        }

        // Attached in every case, even when both parts are still empty.
        preAction.setDynamicLinkActionAPICall(pre_daapi);
        preAction.setDynamicLinkShowDialog(pre_dsd);

        dl.setPreAction(preAction);

        /**
         * POST Action
         */

        DynamicLinkAction post_action = new DynamicLinkAction();
        // Mirrors the pre-action block: the post-action objects are created whatever the map
        // contains.
        DynamicLinkActionAPICall post_daapi = new DynamicLinkActionAPICall();
        DynamicLinkShowDialog post_dsd = new DynamicLinkShowDialog();

        key = XorStringDecoder.decodeString("", 48);
        if(data.containsKey(key))   {
            key = XorStringDecoder.decodeString("", 6);
            if(data.get(key) != null) {

                Map<String, Object> post_action_entry_decorator = (Map<String, Object>) data.get(XorStringDecoder.decodeString("", 5));
                if(post_action_entry_decorator != null) {

                    if (post_action_entry_decorator.containsKey(XorStringDecoder.decodeString("", 148)) && post_action_entry_decorator.get(XorStringDecoder.decodeString("", -1)) != null) {
                        // parseBoolean on the string form accepts both a Boolean and a string.
                        // "TRUE" gives true, while "yes", "1" or any other text gives false
                        // instead of failing.
                        post_action.setShowSpinner(Boolean.parseBoolean(post_action_entry_decorator.get(XorStringDecoder.decodeString("", 4)).toString()));
                    }

                    Map<String, Object> post_action_entry_decorator_api_call = (Map<String, Object>) post_action_entry_decorator.get(XorStringDecoder.decodeString("", 86));
                    if (post_action_entry_decorator_api_call != null) {

                        if (post_action_entry_decorator_api_call.containsKey(XorStringDecoder.decodeString("", -44)) && post_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 6)) != null) {
                            post_daapi.setOpId(post_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 3)).toString());
                        }
                        if (post_action_entry_decorator_api_call.containsKey(XorStringDecoder.decodeString("", 21)) && post_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 59)) != null) {
                            post_daapi.setActionLinkURL(post_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 6)).toString());
                        }

                        if (post_action_entry_decorator_api_call.containsKey(XorStringDecoder.decodeString("", 3)) && post_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 51)) != null) {
                            Map<String, Object> post_post_params = (Map<String, Object>) post_action_entry_decorator_api_call.get(XorStringDecoder.decodeString("", 6));
                            // Same Gson-to-bytes conversion as the pre-action parameters.
                            post_daapi.setPostParams((new Gson().toJson(post_post_params)).getBytes());
                        }
                    }

                    Map<String, Object> post_action_entry_decorator_dialog = (Map<String, Object>) post_action_entry_decorator.get(XorStringDecoder.decodeString("", 188));
                    if (post_action_entry_decorator_dialog != null) {

                        if (post_action_entry_decorator_dialog.containsKey(XorStringDecoder.decodeString("", 58)) && post_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 435)) != null)
                            post_dsd.setActionTitle(post_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 1035)).toString());
                        if (post_action_entry_decorator_dialog.containsKey(XorStringDecoder.decodeString("", -17)) && post_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 1071)) != null)
                            post_dsd.setActionDescription(post_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 5)).toString());
                        if (post_action_entry_decorator_dialog.containsKey(XorStringDecoder.decodeString("", 1045)) && post_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 1595)) != null) {
                            post_dsd.setActionPositiveButtonLabel(post_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", -19)).toString());
                        }
                        if (post_action_entry_decorator_dialog.containsKey(XorStringDecoder.decodeString("", 2295)) && post_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 54)) != null)
                            post_dsd.setActionNegativeButtonLabel(post_action_entry_decorator_dialog.get(XorStringDecoder.decodeString("", 83)).toString());
                    }
                }
            }
        }

        post_action.setDynamicLinkShowDialog(post_dsd);
        post_action.setDynamicLinkActionAPICall(post_daapi);

        // As with the pre-action, the link always receives a post-action, possibly with empty
        // parts.
        dl.setPostAction(post_action);


        /**
         * POST Params
         */
        Map<String,Object> postParams = (Map<String,Object>)data.get(XorStringDecoder.decodeString("", 4));
        // Unlike the action parameters, this map is changed before serialization. It is the
        // caller's nested map, not a copy, so the changes stay visible to the caller afterwards.
        if(postParams != null){
            if(postParams.containsKey(XorStringDecoder.decodeString("", 5))) {
                // The value is taken through toString and parsed as an int, so the string "42" is
                // stored as the Integer 42 and serializes as the JSON number 42 instead of "42". A
                // value like "4.5", or a Double 42.0 whose string form is "42.0", throws
                // NumberFormatException, and parse then returns null.
                String tmp = postParams.get(XorStringDecoder.decodeString("", 125)).toString();
                postParams.put(XorStringDecoder.decodeString("", 4),Integer.parseInt(tmp));
            }
            if(postParams.containsKey(XorStringDecoder.decodeString("", 65))) {
                // Same int conversion as above, with the same failure rules.
                String tmp = postParams.get(XorStringDecoder.decodeString("", 3)).toString();
                postParams.put(XorStringDecoder.decodeString("", 2107),Integer.parseInt(tmp));
            }
            // Serialized only after the conversions, so any values written back above are
            // included. When the entry is absent, the link's POST parameters stay unset.
            dl.setPostParams((new Gson().toJson(postParams)).getBytes());
        }

        // The link returned here is never null; a null result comes only from the guards and
        // exception handling in parse and parseSafely.
        return dl;
    }

}
