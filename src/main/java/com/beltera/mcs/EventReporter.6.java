package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import com.beltera.mcs.api.MCSApiHandler$IOException;
import java.util.Map;

public class EventReporter {
    private ErrorLogger helper = new ErrorLogger();

    // Each method builds a request and its URL through flag-guarded steps, then hands both to dispatch.
    public void notifyActivityA(String userToken, Activity context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int step;
        int firstKey;
        String flag;
        if (initialFlag != 0) {
            flag = "";
            step = 12;
            firstKey = 1;
        } else {
            firstKey = 145;
            step = 5;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            step = 0;
        } else {
            step += 13;
            secondPart = null;
        }
        int secondKey;
        if (Integer.parseInt(flag) != 0) {
            step += 8;
            secondKey = 1;
        } else {
            step += 15;
            secondKey = 19;
            flag = "";
        }
        ConnectorRequest request;
        int urlStep;
        if (step != 0) {
            request = createRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep = step + 12;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 6;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            urlStep += 14;
            flag = "";
        }
        String segment;
        if (urlStep != 0) {
            segment = buildUrl(context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 14;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 9;
            segmentKey = 256;
        } else {
            url.append(segment);
            urlStep += 11;
            segment = "";
            segmentKey = 776;
            flag = "";
        }
        if (urlStep != 0) {
            segment = StringDecoder.decode(segment, segmentKey / 153);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 14;
        }
        if (Integer.parseInt(flag) != 0) {
            urlStep += 11;
            flagCopy = flag;
        } else {
            url.append(segment);
            urlStep += 4;
            segment = "";
        }
        if (urlStep != 0) {
            lastKey = 3087;
        } else {
            finalStep = urlStep + 14;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 15;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 9;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", -12));
    }

    public void notifyContextA(String userToken, Context context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int firstKey;
        int step;
        String flag;
        if (initialFlag != 0) {
            flag = "";
            firstKey = 1;
            step = 13;
        } else {
            firstKey = 209;
            step = 2;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        int urlStep;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            urlStep = 0;
        } else {
            urlStep = step + 13;
            secondPart = null;
        }
        int secondKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 12;
            secondKey = 1;
        } else {
            urlStep += 10;
            secondKey = 1035;
            flag = "";
        }
        ConnectorRequest request;
        if (urlStep != 0) {
            request = createRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 5;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 11;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            urlStep += 7;
            flag = "";
        }
        String segment;
        if (urlStep != 0) {
            segment = buildUrl(context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 14;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 7;
            segmentKey = 0;
        } else {
            url.append(segment);
            urlStep += 3;
            segment = "";
            segmentKey = -33;
            flag = "";
        }
        if (urlStep != 0) {
            segmentKey -= 43;
            segment = StringDecoder.decode(segment, segmentKey);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 7;
        }
        if (Integer.parseInt(flag) != 0) {
            urlStep += 5;
            flagCopy = flag;
        } else {
            url.append(segment);
            urlStep += 2;
            segment = "";
        }
        if (urlStep != 0) {
            lastKey = 6;
        } else {
            finalStep = urlStep + 13;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 15;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 13;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 153));
    }

    public void notifyContextSafely(String userToken, Context context, ResponseListener listener, Map<String, Object> options) {
        try {
            String finalFlag = "";
            int initialFlag = Integer.parseInt("");
            int lastKey = 1;
            String flagCopy = "";
            EventReporter target = null;
            String flag;
            int firstKey;
            String firstSource;
            int step;
            if (initialFlag != 0) {
                flag = "";
                firstKey = 1;
                step = 4;
                firstSource = null;
            } else {
                firstSource = "";
                step = 14;
                firstKey = 6;
                flag = "";
            }
            int dividend = 256;
            int finalStep = 0;
            int secondSeed;
            String firstPart;
            if (step != 0) {
                firstPart = StringDecryptor.decrypt(firstKey, firstSource);
                secondSeed = 1052;
                flag = "";
                step = 0;
            } else {
                step += 9;
                firstPart = null;
                secondSeed = 256;
            }
            int secondKey;
            String secondSource;
            if (Integer.parseInt(flag) != 0) {
                step += 15;
                secondKey = 1;
                secondSource = null;
            } else {
                secondKey = secondSeed / 159;
                secondSource = "";
                step += 4;
                flag = "";
            }
            ConnectorRequest request;
            if (step != 0) {
                request = createRequest(firstPart, StringDecryptor.decrypt(secondKey, secondSource), userToken, options, context);
                flag = "";
                step = 0;
            } else {
                step += 9;
                request = null;
            }
            StringBuilder url;
            if (Integer.parseInt(flag) != 0) {
                step += 5;
                url = null;
                request = null;
            } else {
                url = new StringBuilder();
                step += 12;
                flag = "";
            }
            String segment;
            int urlStep;
            if (step != 0) {
                segment = buildUrl(context);
                flag = "";
                urlStep = 0;
            } else {
                urlStep = step + 6;
                segment = null;
            }
            int divisor;
            if (Integer.parseInt(flag) != 0) {
                urlStep += 11;
                divisor = 0;
            } else {
                url.append(segment);
                urlStep += 13;
                dividend = 557;
                divisor = 101;
                flag = "";
            }
            String nextSegment;
            if (urlStep != 0) {
                nextSegment = StringDecryptor.decrypt(dividend / divisor, "");
                flag = "";
                urlStep = 0;
            } else {
                urlStep += 10;
                nextSegment = null;
            }
            int lastSeed;
            if (Integer.parseInt(flag) != 0) {
                urlStep += 9;
                flagCopy = flag;
                lastSeed = 0;
            } else {
                url.append(nextSegment);
                urlStep += 9;
                lastSeed = -46;
            }
            String lastSource;
            if (urlStep != 0) {
                lastKey = lastSeed - 4;
                lastSource = "";
            } else {
                finalStep = urlStep + 14;
                finalFlag = flagCopy;
                lastSource = null;
            }
            if (Integer.parseInt(finalFlag) != 0) {
                finalStep += 11;
            } else {
                url.append(StringDecryptor.decrypt(lastKey, lastSource));
                finalStep += 3;
            }
            String urlText;
            if (finalStep != 0) {
                urlText = url.toString();
                target = this;
            } else {
                urlText = null;
            }
            target.dispatch(request, urlText, context, listener, StringDecryptor.decrypt(5, ""));
            return;
        } catch (MCSApiHandler$IOException e) {
            // API failures are ignored here
            return;
        }
    }

    public void notifyActivityB(String userToken, Activity context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int firstKey;
        String flag;
        int step;
        if (initialFlag != 0) {
            flag = "";
            firstKey = 1;
            step = 12;
        } else {
            firstKey = 60;
            step = 10;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            step = 0;
        } else {
            step += 15;
            secondPart = null;
        }
        int multiplier;
        int factor;
        if (Integer.parseInt(flag) != 0) {
            step += 14;
            multiplier = 0;
            factor = 0;
        } else {
            step += 6;
            multiplier = 61;
            factor = 17;
            flag = "";
        }
        if (step != 0) {
            secondPart = StringDecoder.decode(secondPart, factor * multiplier);
            flag = "";
            step = 0;
        } else {
            step += 14;
        }
        ConnectorRequest request;
        if (Integer.parseInt(flag) != 0) {
            step += 14;
            request = null;
        } else {
            request = createRequest(firstPart, secondPart, userToken, options, context);
            step += 12;
            flag = "";
        }
        StringBuilder url;
        if (step != 0) {
            url = new StringBuilder();
            flag = "";
            step = 0;
        } else {
            step += 9;
            url = null;
            request = null;
        }
        String segment;
        if (Integer.parseInt(flag) != 0) {
            step += 11;
            segment = null;
        } else {
            segment = buildUrl(context);
            step += 6;
            flag = "";
        }
        int segmentKey;
        if (step != 0) {
            url.append(segment);
            segmentKey = 25;
            flag = "";
            segment = "";
            step = 0;
        } else {
            step += 13;
            segmentKey = 0;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 8;
        } else {
            segment = StringDecoder.decode(segment, segmentKey * 53);
            step += 7;
            flag = "";
        }
        if (step != 0) {
            url.append(segment);
            segment = "";
            flag = "";
        } else {
            finalStep = step + 10;
        }
        if (Integer.parseInt(flag) != 0) {
            finalStep += 13;
            flagCopy = flag;
        } else {
            finalStep += 5;
            lastKey = 100;
        }
        if (finalStep != 0) {
            url.append(StringDecoder.decode(segment, lastKey));
        } else {
            finalFlag = flagCopy;
        }
        EventReporter target;
        String urlText;
        if (Integer.parseInt(finalFlag) != 0) {
            target = null;
            urlText = null;
        } else {
            urlText = url.toString();
            target = this;
        }
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 1755));
    }

    public void notifyActivityC(String userToken, Activity context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int firstKey;
        int step;
        String flag;
        if (initialFlag != 0) {
            flag = "";
            step = 7;
            firstKey = 1;
        } else {
            firstKey = 2021;
            step = 10;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            step = 0;
        } else {
            step += 14;
            secondPart = null;
        }
        int secondKey;
        if (Integer.parseInt(flag) != 0) {
            step += 7;
            secondKey = 1;
        } else {
            step += 15;
            secondKey = 1653;
            flag = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = createRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            step = 0;
        } else {
            step += 15;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            step += 5;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            step += 4;
            flag = "";
        }
        String segment;
        if (step != 0) {
            segment = buildUrl(context);
            flag = "";
            step = 0;
        } else {
            step += 11;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            step += 15;
            segmentKey = 0;
        } else {
            url.append(segment);
            step += 15;
            segment = "";
            segmentKey = 19;
            flag = "";
        }
        if (step != 0) {
            segment = StringDecoder.decode(segment, segmentKey * 29);
            flag = "";
            step = 0;
        } else {
            step += 15;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 8;
            flagCopy = flag;
        } else {
            url.append(segment);
            step += 13;
            segment = "";
        }
        if (step != 0) {
            lastKey = 105;
        } else {
            finalStep = step + 10;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 14;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 8;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 5));
    }

    public void notifyActivityD(String userToken, Activity context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int step;
        int firstKey;
        String flag;
        if (initialFlag != 0) {
            flag = "";
            step = 10;
            firstKey = 1;
        } else {
            firstKey = 46;
            step = 6;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            step = 0;
        } else {
            step += 8;
            secondPart = null;
        }
        int secondKey;
        if (Integer.parseInt(flag) != 0) {
            step += 7;
            secondKey = 1;
        } else {
            step += 14;
            secondKey = 3465;
            flag = "";
        }
        ConnectorRequest request;
        if (step != 0) {
            request = createRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            step = 0;
        } else {
            step += 8;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            step += 15;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            step += 3;
            flag = "";
        }
        String segment;
        int urlStep;
        if (step != 0) {
            segment = buildUrl(context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep = step + 10;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 14;
            segmentKey = 0;
        } else {
            url.append(segment);
            urlStep += 8;
            segment = "";
            segmentKey = 78;
            flag = "";
        }
        if (urlStep != 0) {
            segment = StringDecoder.decode(segment, segmentKey + 6);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 13;
        }
        if (Integer.parseInt(flag) != 0) {
            urlStep += 6;
            flagCopy = flag;
        } else {
            url.append(segment);
            urlStep += 4;
            segment = "";
        }
        if (urlStep != 0) {
            lastKey = -49;
        } else {
            finalStep = urlStep + 6;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 4;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 13;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 22));
    }

    public void notifyContextB(String userToken, Context context, ResponseListener listener, Map<String, Object> options) {
        String finalFlag = "";
        int initialFlag = Integer.parseInt("");
        int lastKey = 1;
        String flagCopy = "";
        int firstKey;
        int step;
        String flag;
        if (initialFlag != 0) {
            flag = "";
            firstKey = 1;
            step = 11;
        } else {
            firstKey = -62;
            step = 14;
            flag = "";
        }
        int finalStep = 0;
        String firstPart = "";
        String secondPart;
        int requestStep;
        if (step != 0) {
            firstPart = StringDecoder.decode("", firstKey);
            secondPart = "";
            flag = "";
            requestStep = 0;
        } else {
            requestStep = step + 11;
            secondPart = null;
        }
        int secondKey;
        if (Integer.parseInt(flag) != 0) {
            requestStep += 12;
            secondKey = 1;
        } else {
            requestStep += 8;
            secondKey = 473;
            flag = "";
        }
        int builderStep;
        ConnectorRequest request;
        if (requestStep != 0) {
            request = createRequest(firstPart, StringDecoder.decode(secondPart, secondKey), userToken, options, context);
            flag = "";
            builderStep = 0;
        } else {
            builderStep = requestStep + 11;
            request = null;
        }
        StringBuilder url;
        if (Integer.parseInt(flag) != 0) {
            builderStep += 10;
            url = null;
            request = null;
        } else {
            url = new StringBuilder();
            builderStep += 2;
            flag = "";
        }
        String segment;
        int urlStep;
        if (builderStep != 0) {
            segment = buildUrl(context);
            flag = "";
            urlStep = 0;
        } else {
            urlStep = builderStep + 14;
            segment = null;
        }
        int segmentKey;
        if (Integer.parseInt(flag) != 0) {
            urlStep += 14;
            segmentKey = 0;
        } else {
            url.append(segment);
            urlStep += 8;
            segment = "";
            segmentKey = -49;
            flag = "";
        }
        if (urlStep != 0) {
            segmentKey += 16;
            segment = StringDecoder.decode(segment, segmentKey);
            flag = "";
            urlStep = 0;
        } else {
            urlStep += 6;
        }
        if (Integer.parseInt(flag) != 0) {
            urlStep += 14;
            flagCopy = flag;
        } else {
            url.append(segment);
            urlStep += 13;
            segment = "";
        }
        if (urlStep != 0) {
            lastKey = 45;
        } else {
            finalStep = urlStep + 15;
            finalFlag = flagCopy;
        }
        if (Integer.parseInt(finalFlag) != 0) {
            finalStep += 6;
        } else {
            url.append(StringDecoder.decode(segment, lastKey));
            finalStep += 8;
        }
        EventReporter target;
        String urlText;
        if (finalStep != 0) {
            urlText = url.toString();
            target = this;
        } else {
            target = null;
            urlText = null;
        }
        target.dispatch(request, urlText, context, listener, StringDecoder.decode("", 4));
    }
}
