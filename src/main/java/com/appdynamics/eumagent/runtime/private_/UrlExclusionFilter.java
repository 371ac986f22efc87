/*
 * Rejects BeaconRequest events whose full URL string matches any of a list of regular expressions.
 * The constructor compiles the patterns from config.excludedUrlPatterns. addDefaultPatterns then
 * adds one pattern each for the collector URL and the screenshot URL, unless that URL equals one
 * of two built-in known URLs. Any other event type, or a request with a null URL, is never
 * excluded.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.AgentConfiguration;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import kotlinx.coroutines.AwaitKt$1;

public final class UrlExclusionFilter implements EventFilter {

    private ArrayList<String> knownUrls;

    private ArrayList<Pattern> excludePatterns;

    public UrlExclusionFilter(AgentConfiguration config) {
        int firstKey = WindowInsetsControllerCompat$1.split();
        String first = WindowInsetsControllerCompat$1.split(5, firstKey * 5 % firstKey == 0 ? "" : AwaitKt$1.substring("", 24));
        int secondKey = WindowInsetsControllerCompat$1.split();
        String second = WindowInsetsControllerCompat$1.split(6, secondKey * 5 % secondKey != 0 ? AwaitKt$1.substring("", 15) : "");
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList.
        List<String> knows = Arrays.asList(first, second);
        this.knownUrls = new ArrayList<>(knows);
        Set<String> urlsToExclude = config.excludedUrlPatterns;
        this.excludePatterns = new ArrayList<>();
        if (urlsToExclude != null) {
            Iterator<String> it = urlsToExclude.iterator();
            while (it.hasNext()) {
                // An invalid expression throws PatternSyntaxException from the constructor.
                this.excludePatterns.add(Pattern.compile(it.next()));
            }
        }
        // This must run after excludePatterns is created, because addDefaultPatterns appends to
        // it.
        addDefaultPatterns(config);
    }

    @Override
    public final boolean excludes(Object event) {
        // With no patterns at all, every event passes.
        if (this.excludePatterns == null || this.excludePatterns.isEmpty() || !(event instanceof BeaconRequest)) {
            return false;
        }
        URL target = ((BeaconRequest) event).url;
        if (target == null) {
            return false;
        }
        String urlToCheck = target.toString();
        Iterator<Pattern> it = this.excludePatterns.iterator();
        while (it.hasNext()) {
            if (it.next().matcher(urlToCheck).matches()) {
                return true;
            }
        }
        return false;
    }

    private void addDefaultPatterns(AgentConfiguration config) {
        boolean addCollector = true;
        boolean addScreenShot = true;
        Iterator<String> it = this.knownUrls.iterator();
        while (it.hasNext()) {
            String url = it.next();
            // A null collectorURL or screenshotURL throws NullPointerException here.
            if (config.collectorURL.equals(url)) {
                addCollector = false;
            }
            if (config.screenshotURL.equals(url)) {
                addScreenShot = false;
            }
        }
        if (addCollector) {
            int prefixKey = AwaitKt$1.substring();
            // The configured URL is placed into the expression as raw text, so characters such as
            // '.' or '?' in it act as regex syntax and not as literal characters.
            StringBuilder pattern = new StringBuilder(AwaitKt$1.substring(prefixKey * 4 % prefixKey != 0 ? WindowInsetsControllerCompat$1.split(46, "") : "", 194)).append(config.collectorURL);
            int suffixKey = AwaitKt$1.substring();
            this.excludePatterns.add(Pattern.compile(pattern.append(AwaitKt$1.substring(suffixKey * 4 % suffixKey != 0 ? WindowInsetsControllerCompat$1.split(2, "") : "", 133)).toString()));
        }
        if (addScreenShot) {
            int prefixKey = AwaitKt$1.substring();
            StringBuilder pattern = new StringBuilder(AwaitKt$1.substring(prefixKey * 5 % prefixKey == 0 ? "" : AwaitKt$1.substring("", 64), -70)).append(config.screenshotURL);
            int suffixKey = AwaitKt$1.substring();
            // When the collector and screenshot URLs are equal and both are unknown, the same
            // pattern is added twice, which only repeats a check.
            this.excludePatterns.add(Pattern.compile(pattern.append(AwaitKt$1.substring(suffixKey * 2 % suffixKey != 0 ? WindowInsetsControllerCompat$1.split(39, "") : "", 4)).toString()));
        }
    }
}
