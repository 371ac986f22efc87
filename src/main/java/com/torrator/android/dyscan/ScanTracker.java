/*
 * Turns candidate detections collected over several frames into an overlay result, and keeps state
 * between calls so a result is reported only once it holds steady. buildResult flattens the
 * batches and may thin overlapping candidates with selectNonOverlapping. It then sorts the
 * candidates into three groups by label and score, and groups those whose label lies outside
 * targetLabels into lines and page layouts through clusterBoxes and its recursive helper
 * expandCluster. Each layout is scored as an OverlayData and scanned for an expiry date. Repeats
 * across calls raise streak counters, and stable values reach the returned OverlayConfig only
 * after a delay or once both are stable; nothing here resets that state.
 */
package com.torrator.android.dyscan;

import android.content.Context;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

public final class ScanTracker extends Classifier {
    public final long frameIntervalMs;
    /**
     * Score bars, compared with strict greater-than: a primary-label candidate must exceed 0.3,
     * and a target or other candidate must exceed 0.37, to be kept in buildResult.
     */
    public final float minPrimaryScore;
    public final float minSecondaryScore;
    public final int maxCandidates;
    /**
     * Labels that mark a candidate as secondary; any other non-empty label counts as tertiary and
     * feeds the line clustering.
     */
    public final List<String> targetLabels;
    public final List<String> emptyLabels;
    public final float[][] scoresBuffer;
    public final float[][] boundsBuffer;
    public final float[][][] pointsBuffer;
    /**
     * Top expiry of the last call that found one; matchStreak counts how many calls in a row its
     * month and year repeated.
     */
    public CardExpiry previousMatch;
    /**
     * Last chosen overlay; resultStreak counts calls in a row whose top overlay had the same
     * value.
     */
    public OverlayData lastResult;
    /**
     * Set once, on the first call after stableResult becomes non-null, and it starts the 1500 ms
     * wait before stable values are returned.
     */
    public Long lastTimestamp;
    /**
     * Promoted once their streak reaches 2 or a final pass finds them; only these values are
     * passed on in a full OverlayConfig.
     */
    public CardExpiry stableMatch;
    public OverlayData stableResult;
    public int matchStreak;
    public int resultStreak;
    /**
     * Sticky flags: once a top overlay sets one, or more than one primary candidate appears in a
     * pass, it stays true for the life of the instance.
     */
    public boolean sawFlagF;
    public boolean sawFlagD;
    public boolean multipleHits;
    /**
     * At most two best secondary candidates, kept across calls and merged with each call's new
     * secondary candidates.
     */
    public ArrayList<Candidate> topCandidates;
    public final ArrayList<SampleBatch> history;
    public final int historySize;

    public ScanTracker(Context context, ByteBuffer buffer, DeviceInfoCollector deviceInfo) throws IOException {
        super(context, buffer, deviceInfo);
        this.historySize = 50;
        this.minSecondaryScore = 0.37f;
        this.minPrimaryScore = 0.3f;
        this.history = new ArrayList<>();
        this.frameIntervalMs = 350L;
        this.maxCandidates = 50;
        this.previousMatch = null;
        this.lastResult = null;
        this.lastTimestamp = null;
        this.stableMatch = null;
        this.stableResult = null;
        this.matchStreak = 0;
        this.resultStreak = 0;
        this.topCandidates = new ArrayList<>();
        String[] allTargets = {
                AwaitKt$1.substring("", 2091),
                AwaitKt$1.substring("", 105),
                AwaitKt$1.substring("", 5),
                AwaitKt$1.substring("", 513),
                AwaitKt$1.substring("", 6),
                AwaitKt$1.substring("", 63),
                AwaitKt$1.substring("", 885)
        };
        // Arrays.asList backs the list with the array, so its size is fixed at the seven entries.
        this.targetLabels = Arrays.asList(allTargets);
        this.emptyLabels = Arrays.asList("", "", "", "", "", "", "", "", "", "");
        this.scoresBuffer = new float[1][50];
        this.boundsBuffer = new float[1][50];
        this.pointsBuffer = new float[1][50][4];
        // Each buffer holds one batch of 50 entries, with four values per entry for points; they
        // are registered in the inherited cache under keys 0 to 2, and key 3 gets a single float.
        cache.put(0, pointsBuffer);
        cache.put(1, scoresBuffer);
        cache.put(2, boundsBuffer);
        cache.put(3, new float[1]);
    }

    /**
     * Runs one pass over the buffered batches and returns the overlay to show. isFinalResult skips
     * candidate thinning, keeps the batches and lets a single sighting become stable. A non-final
     * pass that finds an overlay or an expiry clears batches, so later passes start from fresh
     * samples.
     */
    public final OverlayConfig buildResult(ArrayList<SampleBatch> batches, boolean isFinalResult) {
        ArrayList<Candidate> allSamples = new ArrayList<>();
        for (SampleBatch batch : batches) {
            allSamples.addAll(Arrays.asList(batch.samples));
        }

        Candidate[] allCandidates = allSamples.toArray(new Candidate[0]);
        Integer[] indices = new Integer[allCandidates.length];
        for (int i = 0; i < allCandidates.length; i++) {
            indices[i] = i;
        }

        // Non-final passes keep at most maxCandidates (50) candidates, each overlapping every
        // better-ranked kept one by IoU of no more than 0.3; the final pass uses every sample.
        if (!isFinalResult) {
            allCandidates = selectNonOverlapping(allCandidates, indices, 0.3f, maxCandidates);
        }

        ArrayList<Candidate> primaryCandidates = new ArrayList<>();
        ArrayList<Candidate> secondaryCandidates = new ArrayList<>();
        ArrayList<Candidate> tertiaryCandidates = new ArrayList<>();

        // A candidate can land in more than one group: a primary-label candidate scoring 0.4 also
        // becomes secondary or tertiary, depending on whether its label is in targetLabels.
        for (Candidate current : allCandidates) {
            if (current.label.equals(WindowInsetsControllerCompat$1.split(71, "")) && current.score > minPrimaryScore) {
                primaryCandidates.add(current);
            }
            if (!targetLabels.contains(current.label) && !current.label.equals("") && current.score > minSecondaryScore) {
                tertiaryCandidates.add(current);
            }
            if (targetLabels.contains(current.label)
                    && !current.label.equals(WindowInsetsControllerCompat$1.split(-105, ""))
                    && current.score > minSecondaryScore) {
                secondaryCandidates.add(current);
            }
        }

        this.multipleHits = this.multipleHits || primaryCandidates.size() > 1;

        // Merges the kept top candidates with this pass's secondary ones, taking the higher score
        // at each step and stopping at two; on a tie the new candidate wins. Example: kept scores
        // 0.9 and 0.5 with a new 0.7 give 0.9 then 0.7. Only the current heads of the two lists
        // are compared.
        ArrayList<Candidate> newTopCandidates = new ArrayList<>();
        int i = 0, j = 0;

        while (i < topCandidates.size() && j < secondaryCandidates.size() && newTopCandidates.size() < 2) {
            if (topCandidates.get(i).score > secondaryCandidates.get(j).score) {
                newTopCandidates.add(topCandidates.get(i++));
            } else {
                newTopCandidates.add(secondaryCandidates.get(j++));
            }
        }

        while (i < topCandidates.size() && newTopCandidates.size() < 2) {
            newTopCandidates.add(topCandidates.get(i++));
        }

        while (j < secondaryCandidates.size() && newTopCandidates.size() < 2) {
            newTopCandidates.add(secondaryCandidates.get(j++));
        }

        topCandidates = newTopCandidates;

        BoundingBox[] boxes = new BoundingBox[tertiaryCandidates.size()];
        for (int idx = 0; idx < tertiaryCandidates.size(); idx++) {
            boxes[idx] = tertiaryCandidates.get(idx).region;
        }
        // Groups tertiary boxes into text lines. Each seed box is stretched to 1.6 times its width
        // and shrunk to a tenth of its height around its centre, so only boxes in roughly the same
        // row and nearby join. An empty tertiary list gives no labels and no lines.
        int[] labels = clusterBoxes(boxes, 0.6f, -0.9f);

        int maxLabel = -1;
        for (int lbl : labels) {
            if (lbl > maxLabel) maxLabel = lbl;
        }
        // Cluster ids from clusterBoxes run from 0 without gaps, so the highest id plus one is the
        // cluster count; with no boxes it is 0.
        int numClusters = maxLabel + 1;

        ArrayList<LineGroup> lineGroups = new ArrayList<>();
        for (int cluster = 0; cluster < numClusters; cluster++) {
            ArrayList<Candidate> groupCandidates = new ArrayList<>();
            for (int idx = 0; idx < tertiaryCandidates.size(); idx++) {
                if (labels[idx] == cluster) {
                    groupCandidates.add(tertiaryCandidates.get(idx));
                }
            }
            lineGroups.add(new LineGroup(groupCandidates));
        }

        LineGroup[] lines = lineGroups.toArray(new LineGroup[0]);
        BoundingBox[] lineBoxes = new BoundingBox[lines.length];
        for (int k = 0; k < lines.length; k++) {
            lineBoxes[k] = lines[k].bounds;
        }

        // Lines are grouped again with the seed stretched to three times its width in the same
        // thin band, which joins lines in one row that sit further apart.
        int[] lineLabels = clusterBoxes(lineBoxes, 2.0f, -0.9f);

        int maxLineLabel = -1;
        for (int lbl : lineLabels) {
            if (lbl > maxLineLabel) maxLineLabel = lbl;
        }
        int numLineClusters = maxLineLabel + 1;

        ArrayList<LineGroup> shortLineGroups = new ArrayList<>();
        ArrayList<BoundingBox> shortLineBoxes = new ArrayList<>();
        for (LineGroup lg : lines) {
            // Lines of exactly four characters are also clustered on their own, with the seed
            // narrowed to a quarter of its width and stretched to 2.5 times its height, so
            // four-character lines stacked in a column group together.
            if (lg.text.length() == 4) {
                shortLineGroups.add(lg);
                shortLineBoxes.add(lg.bounds);
            }
        }

        BoundingBox[] shortBoxes = new BoundingBox[shortLineBoxes.size()];
        for (int idx = 0; idx < shortBoxes.length; idx++) {
            shortBoxes[idx] = shortLineBoxes.get(idx);
        }

        int[] shortLabels = clusterBoxes(shortBoxes, -0.75f, 1.5f);

        int maxShortLabel = -1;
        for (int lbl : shortLabels) {
            if (lbl > maxShortLabel) maxShortLabel = lbl;
        }
        int numShortClusters = maxShortLabel + 1;

        // Each row cluster becomes a PageLayout with the flag false and each four-character column
        // cluster one with the flag true, so a line can appear in two layouts.
        ArrayList<PageLayout> pageLayouts = new ArrayList<>();
        for (int lc = 0; lc < numLineClusters; lc++) {
            ArrayList<LineGroup> groupLines = new ArrayList<>();
            for (int idx = 0; idx < lines.length; idx++) {
                if (lineLabels[idx] == lc) {
                    groupLines.add(lines[idx]);
                }
            }
            pageLayouts.add(new PageLayout(groupLines, false));
        }

        for (int sc = 0; sc < numShortClusters; sc++) {
            ArrayList<LineGroup> groupLines = new ArrayList<>();
            for (int idx = 0; idx < shortLineGroups.size(); idx++) {
                if (shortLabels[idx] == sc) {
                    groupLines.add(shortLineGroups.get(idx));
                }
            }
            pageLayouts.add(new PageLayout(groupLines, true));
        }

        boolean foundPrimary = false;
        ArrayList<OverlayData> overlayResults = new ArrayList<>();
        ArrayList<CardExpiry> foundExpiries = new ArrayList<>();

        for (int pageIdx = 0; pageIdx < pageLayouts.size(); pageIdx++) {
            PageLayout pageLayout = pageLayouts.get(pageIdx);
            // Every layout is judged against the same top candidates, and only valid ones compete
            // for the result.
            OverlayData overlayData = new OverlayData(pageLayout, topCandidates.toArray(new Candidate[0]), isFinalResult);
            if (overlayData.valid) {
                overlayResults.add(overlayData);
            }

            String joinedLines = "";
            for (String lt : pageLayout.texts) {
                joinedLines = joinedLines.concat(lt);
            }

            // Only the first four date formats are tried
            String[] dateRegexes = CardExpiry.DATE_FORMATS;
            for (int formatIdx = 0; formatIdx < 4; formatIdx++) {
                int regexLen = dateRegexes[formatIdx].length();
                // Slides a window the length of each format string over the joined text and tries
                // every substring; text shorter than the format gives no attempt.
                for (int pos = 0; pos <= joinedLines.length() - regexLen; pos++) {
                    String substr = joinedLines.substring(pos, pos + regexLen);
                    CardExpiry expiry = new CardExpiry(substr, pageLayout.bounds);
                    if (expiry.valid) {
                        foundExpiries.add(expiry);
                    }
                }
            }
        }

        // The sort by OverlayData.comparator decides the best overlay, which is taken from index
        // 0.
        if (overlayResults.size() > 0) {
            if (!isFinalResult) {
                batches.clear();
            }
            Collections.sort(overlayResults, OverlayData.comparator);
            OverlayData topResult = overlayResults.get(0);
            this.sawFlagD = this.sawFlagD || topResult.primaryFlag;
            this.sawFlagF = this.sawFlagF || topResult.secondaryFlag;
            foundPrimary = true;
            OverlayData currentBest = this.lastResult;
            // The streak compares values with the previous lastResult, which may come from the
            // fallback path; a different or missing one restarts the streak at 1.
            if (currentBest != null && topResult.value.equals(currentBest.value)) {
                resultStreak++;
            } else {
                resultStreak = 1;
            }
            this.lastResult = topResult;
        }

        // The fallback overlay built from all layouts replaces lastResult but leaves resultStreak
        // unchanged, so it becomes stable only on a final pass or when the streak already stands
        // at 2.
        if (!foundPrimary) {
            OverlayData fallbackOverlay = new OverlayData(pageLayouts);
            if (fallbackOverlay.valid) {
                this.lastResult = fallbackOverlay;
                foundPrimary = true;
            }
        }

        boolean foundExpiry = false;
        if (foundExpiries.size() > 0) {
            Collections.sort(foundExpiries, CardExpiry.BY_DATE);
            foundExpiry = true;
            if (!isFinalResult) {
                batches.clear();
            }
            CardExpiry topExpiry = foundExpiries.get(0);
            if (previousMatch != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(topExpiry.date);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                // Month and year are joined as digits, e.g. month 3 gives "3" followed by the year
                // digits. Only this pair is compared, so the day is ignored.
                String currentMonthYear = month + "" + year;
                cal.setTime(previousMatch.date);
                int prevYear = cal.get(Calendar.YEAR);
                int prevMonth = cal.get(Calendar.MONTH) + 1;
                StringBuilder prevBuilder = new StringBuilder();
                String prevMonthYear = prevBuilder.append(prevMonth).append("").append(prevYear).toString();
                if (currentMonthYear.equals(prevMonthYear)) {
                    matchStreak++;
                } else {
                    matchStreak = 1;
                }
            } else {
                matchStreak = 1;
            }
            previousMatch = topExpiry;
        }

        // The default result carries only the candidates, with no stable values and all three
        // flags false.
        OverlayConfig finalConfig = new OverlayConfig(primaryCandidates, null, null, topCandidates, false, false, false, inputBuffer);

        // A result becomes stable once it repeats, or as soon as it is found on the final pass
        if (resultStreak >= 2 || (isFinalResult && foundPrimary)) {
            stableResult = lastResult;
        }
        if (matchStreak >= 2 || (isFinalResult && foundExpiry)) {
            stableMatch = previousMatch;
        }

        // The first call that sees a stable overlay only records the time and still returns the
        // default. Later calls return the full config once more than 1500 ms have passed since
        // then, or at once when both stable values exist.
        if (lastTimestamp != null) {
            if (System.currentTimeMillis() - lastTimestamp > 1500L || (stableResult != null && stableMatch != null)) {
                finalConfig = new OverlayConfig(primaryCandidates, stableResult, stableMatch, topCandidates, sawFlagD, sawFlagF, multipleHits, inputBuffer);
            }
        } else if (stableResult != null) {
            lastTimestamp = System.currentTimeMillis();
        }

        return finalConfig;
    }

    /**
     * Labels every box with a cluster id. Each box still at -1 seeds a new id, and every box
     * reached through expandCluster takes that id. Ids run 0, 1, 2 in seed order, and a box
     * already labelled is never moved.
     */
    public static int[] clusterBoxes(BoundingBox[] boxes, float minOverlap, float minSimilarity) {
        int numBoxes = boxes.length;
        int[] labels = new int[numBoxes];
        Arrays.fill(labels, -1);

        int clusterId = 0;
        for (int i = 0; i < boxes.length; i++) {
            if (labels[i] == -1) {
                labels[i] = clusterId;
                // The seed is labelled before expanding, so expandCluster, which only looks at
                // boxes still at -1, does not add it back.
                ArrayList<Integer> neighbors = expandCluster(i, boxes, new ArrayList<>(), labels, minOverlap, minSimilarity);
                for (int neighbor : neighbors) {
                    labels[neighbor] = clusterId;
                }
                clusterId++;
            }
        }

        return labels;
    }

    /**
     * Returns the indices of unlabelled boxes that touch the grown seed box, followed recursively
     * from each new neighbour. The list passed in is copied rather than changed. The result can
     * hold an index more than once because each child result repeats its parent's list;
     * clusterBoxes gives all copies the same id.
     */
    public static ArrayList<Integer> expandCluster(int boxIndex, BoundingBox[] boxes, ArrayList<Integer> cluster, int[] labels, float minOverlap, float minSimilarity) {
        // Stops growing once the list is longer than the number of boxes.
        if (cluster.size() > labels.length) {
            return cluster;
        } else {
            ArrayList<Integer> newCluster = new ArrayList<>(cluster);
            for (int i = 0; i < boxes.length; i++) {
                BoundingBox otherBox = boxes[i];
                if (labels[i] == -1) {
                    BoundingBox box = boxes[boxIndex];
                    // Grow the box horizontally by minOverlap and vertically by minSimilarity before testing overlap
                    float boxHeight = box.bottom - box.top;
                    float boxWidth = box.right - box.left;
                    // Negative factors shrink the box. Example with minOverlap 0.6 and a box from
                    // x 0 to 10: padding is 3, so the grown box spans -3 to 13.
                    float yPadding = minSimilarity * boxHeight / 2.0f;
                    float topY = box.top - yPadding;
                    float bottomY = ((minSimilarity + 1.0f) * boxHeight) + topY;
                    float xPadding = minOverlap * boxWidth / 2.0f;
                    float leftX = box.left - xPadding;
                    float rightX = ((minOverlap + 1.0f) * boxWidth) + leftX;

                    double boxesArea = (bottomY - topY) * (rightX - leftX);
                    // A factor of -1 or less, or a zero-size seed, gives no area, so that seed
                    // gathers no neighbours.
                    if (boxesArea <= 0.0d) {
                        continue;
                    }

                    float otherWidth = otherBox.right - otherBox.left;
                    float otherHeight = otherBox.bottom - otherBox.top;
                    double otherArea = otherHeight * otherWidth;
                    if (otherArea <= 0.0d) {
                        continue;
                    }

                    float intersectLeft = Math.max(leftX, otherBox.left);
                    float intersectTop = Math.max(topY, otherBox.top);
                    float intersectRight = Math.min(rightX, otherBox.right);
                    float intersectBottom = Math.min(bottomY, otherBox.bottom);
                    double intersectWidth = Math.max(intersectRight - intersectLeft, 0.0d);
                    double intersectHeight = Math.max(intersectBottom - intersectTop, 0.0d);
                    double intersection = intersectWidth * intersectHeight;
                    // Any positive intersection with the grown box counts as a link; the ratio is
                    // used only for being above zero.
                    double iou = intersection / ((boxesArea + otherArea) - intersection);

                    if (iou > 0.0d && !newCluster.contains(i)) {
                        newCluster.add(i);
                        ArrayList<Integer> childCluster = expandCluster(i, boxes, newCluster, labels, minOverlap, minSimilarity);
                        // Child results are merged unless both lists have reached 5000 entries.
                        if (newCluster.size() < 5000 || childCluster.size() < 5000) {
                            newCluster.addAll(childCluster);
                        }
                    }
                }
            }

            return newCluster;
        }
    }

    /**
     * Greedy suppression: candidates at the given indices are ordered by Candidate.BY_SCORE, and
     * each is kept only if its IoU with every kept one is at most iouThreshold, until maxResults
     * are kept. Example with threshold 0.3: a candidate overlapping a kept one at IoU 0.5 is
     * dropped, while one at exactly 0.3 stays.
     */
    public static Candidate[] selectNonOverlapping(Candidate[] candidates, Integer[] indices, double iouThreshold, int maxResults) {
        ArrayList<Candidate> remaining = new ArrayList<>();
        for (int idx : indices) {
            remaining.add(candidates[idx]);
        }

        Collections.sort(remaining, Candidate.BY_SCORE);

        ArrayList<Candidate> result = new ArrayList<>();
        for (Candidate candidate : remaining) {
            // Stops once maxResults are kept; the rest are not examined.
            if (result.size() >= maxResults) break;
            boolean overlaps = false;
            for (Candidate existing : result) {
                if (BoundingBox.intersectionOverUnion(candidate.region, existing.region) > iouThreshold) {
                    overlaps = true;
                    break;
                }
            }
            if (!overlaps) {
                result.add(candidate);
            }
        }

        Candidate[] resultArray = new Candidate[result.size()];
        for (int i = 0; i < resultArray.length; i++) {
            resultArray[i] = result.get(i);
        }

        return resultArray;
    }
}
