/*
 * Checks whether the device or process looks compromised: root signs, hooking, emulation and
 * debugging. Each check gathers findings worth just over 100 each and compares the total with 100,
 * so any single finding flips the result. The result is stored in an instance field (tampered,
 * emulated, hooked), and isCompromised reads the static rooted flag. scanForHooks, checkEmulator
 * and checkDebugging read the context through getContext, so isCompromised, startScan or
 * isTampered must store it first. Class, method, field and path names come from
 * StringDecoder.decode or StringDecryptor.decrypt at runtime and are resolved by reflection.
 * isDarkMode is a separate static helper for the UI night-mode state.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;

import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.utils.DeviceUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

public class IntegrityChecker {

    private boolean emulated = false;
    private boolean hooked = false;
    private boolean tampered = false;
    /**
     * Static, so one value is shared by every instance; isFlagged returns it.
     */
    private static boolean rooted = false;
    private Context context;

    /**
     * Builds nine paths from decoded strings and returns true at the first that exists. The array
     * length must match the number of assignments, because a null entry left in it would make new
     * File throw.
     */
    private static boolean hasSuFiles() {
        String[] paths = new String[9];
        int position = 0;
        paths[position++] = StringDecoder.decode("", 137);
        paths[position++] = StringDecoder.decode("", 1023);
        paths[position++] = StringDecoder.decode("", 99);
        paths[position++] = StringDecoder.decode("", 165);
        paths[position++] = StringDecoder.decode("", -54);
        paths[position++] = StringDecoder.decode("", 48);
        paths[position++] = StringDecoder.decode("", 164);
        paths[position++] = StringDecoder.decode("", 1275);
        paths[position++] = StringDecoder.decode("", 3);
        // File.exists also returns false when a path cannot be accessed, so an unreadable path
        // counts as absent.
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * Runs a two-element command through Runtime.exec and treats any line on its standard output
     * as success. A failure to launch, such as an IOException when the binary is not found, is
     * caught and returns false.
     */
    private static boolean canExecuteSu() {
        String[] command = new String[]{StringDecoder.decode("", 5), StringDecoder.decode("", 132)};
        Process process = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            process = runtime.exec(command);
            return hasOutput(process);
        } catch (Exception ignored) {
            return false;
        } finally {
            // The finally block runs even when hasOutput returns early, so the child process is
            // always destroyed.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Build.TAGS can be null, so the guard returns false before the substring test against the
     * decrypted token.
     */
    private static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains(StringDecryptor.decrypt(3, ""));
    }

    /**
     * Reads only the first line, which blocks until the process writes a line or closes its
     * output. A process that exits silently gives null, so it counts as no output.
     * Try-with-resources closes the process's input stream.
     */
    private static boolean hasOutput(Process process) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            return reader.readLine() != null;
        } catch (IOException ignored) {
            return false;
        }
    }

    /**
     * Stores the context, then evaluates the checks with short-circuit ||, in order. canExecuteSu
     * only starts a process when the build tags and file checks find nothing. If
     * DeviceUtils.IOException escapes, the method returns false.
     */
    public boolean isCompromised(Context context) {
        try {
            this.context = context;
            reset();
            return hasTestKeys() || hasSuFiles() || canExecuteSu() || isFlagged();
        } catch (DeviceUtils.IOException ignored) {}
        return false;
    }

    public void setHooked(boolean hooked) {
        try {
            this.hooked = hooked;
        } catch (DeviceUtils.IOException ignored) {}
    }

    /**
     * The context must be stored before scanForHooks, which reads it through getContext.
     */
    public void startScan(Context context) {
        try {
            this.context = context;
            scanForHooks();
        } catch (DeviceUtils.IOException ignored) {}
    }

    public void reset(){}

    /**
     * Runs two phases: a stack-frame check, then a search of collected file paths for a byte
     * marker. SneakyThrows lets reflective checked exceptions thrown outside the inner try blocks
     * reach the caller without being declared. In that case setTampered is never reached.
     */
    @SneakyThrows
    public boolean scanForHooks() {
        // Sum of findings; 100 or more means tampered.
        double tamperPoint = 0;
        try {
            Class<?> threadClazz = Class.forName(StringDecoder.decode("", 81));
            Method currentThreadMethod = threadClazz.getMethod(StringDecoder.decode("", 399));
            // Gets the current thread and its stack trace by reflection; each frame is then
            // queried reflectively as well.
            Thread currentThread = (Thread) currentThreadMethod.invoke(null);

            Class<?> currentThreadClazz = Class.forName(StringDecoder.decode("", 6));
            Method getStackTraceMethod = currentThreadClazz.getMethod(StringDecoder.decode("", 30));
            StackTraceElement[] stackTrace = (StackTraceElement[]) getStackTraceMethod.invoke(currentThread);

            // pos starts at 0 and is set to i at the end of each pass, so stackTrace[pos] is
            // always the frame at i - 1, the one called from the candidate frame.
            int pos = 0;
            boolean breakFlag = false;
            int length = stackTrace.length;

            // A native frame directly above a non-native frame of the same method points to a hook
            for (int i = 1; i < length && breakFlag == false; i++) {
                StackTraceElement candidate = stackTrace[i];

                Method isNativeMethod = Class.forName(StringDecoder.decode("", 43)).getMethod(StringDecoder.decode("", 18));
                boolean isNative = (boolean) isNativeMethod.invoke(candidate);

                if (isNative) {
                    Method getMethodNameMethod = Class.forName(StringDecoder.decode("", 97)).getMethod(StringDecoder.decode("", 3213));
                    String methodName = (String) getMethodNameMethod.invoke(candidate);

                    Method getMethodNameMethod1 = Class.forName(StringDecoder.decode("", 1271)).getMethod(StringDecoder.decode("", 651));
                    StackTraceElement currentMethodSTE = stackTrace[pos];
                    String currentMethod = (String) getMethodNameMethod1.invoke(currentMethodSTE);

                    if (methodName.equals(currentMethod)) {
                        Method getClassNameMethod = Class.forName(StringDecoder.decode("", 285)).getMethod(StringDecoder.decode("", 75));
                        String className = (String) getClassNameMethod.invoke(candidate);

                        Method getClassNameMethod1 = Class.forName(StringDecoder.decode("", 3)).getMethod(StringDecoder.decode("", 22));
                        String currentClassName = (String) getClassNameMethod1.invoke(currentMethodSTE);

                        if (className.equals(currentClassName)){
                            Method isNativeMethod1 = Class.forName(StringDecoder.decode("", 135)).getMethod(StringDecoder.decode("", 3));
                            boolean isCurrentMethodNative = (boolean) isNativeMethod1.invoke(currentMethodSTE);

                            if (!isCurrentMethodNative) {
                                // 100.125 alone passes the threshold of 100, so this one finding
                                // marks the process tampered; breakFlag ends the loop.
                                tamperPoint += 100.125;
                                breakFlag = true;
                            }
                        }
                    }
                }
                pos = i;
            }
        } catch (Exception ignore) {}
        // A set, so a path found both among the entries and in the read lines is scanned only
        // once.
        HashSet<Object> hooks = new HashSet<>();

        // This one-argument constructor opens the listing read below and also each collected path
        // in the marker scan.
        Class<?> streamClazz = Class.forName(StringDecoder.decode("", -9));
        Constructor<?> streamConstructor = streamClazz.getDeclaredConstructor(Class.forName(StringDecoder.decode("", 132)));

        // Splitting on the empty regex gives one element per character; only candidates[0] is used
        // as the search term, for both entry values and listing lines.
        String[] candidates = StringDecoder.decode("", -62).split("");

        // Reads the stored context; a null context makes the reflective invoke throw, and
        // SneakyThrows passes that to the caller.
        Context context = this.getContext();
        Class<?> contextClazz = Class.forName(StringDecoder.decode("", 65));
        Method contextMethod = contextClazz.getMethod(StringDecoder.decode("", 4));
        Object contextInstanceObject = contextMethod.invoke(context);

        // Reads a public field from the object the context method returned and wraps it in a new
        // fileManagerClazz instance, whose key set is examined next.
        Object fileManagerObject = contextInstanceObject.getClass().getField(StringDecoder.decode("", 225)).get(contextInstanceObject);

        Class<?> fileManagerClazz = Class.forName(StringDecoder.decode("", 172));
        Constructor<?> fileManagerConstructor = fileManagerClazz.getDeclaredConstructor(Class.forName(StringDecoder.decode("", -109)));
        Object filesInstance = fileManagerConstructor.newInstance(fileManagerObject);

        Method keySetMethod = Class.forName(StringDecoder.decode("", 115)).getMethod(StringDecoder.decode("", 1025));
        Object keySetObject = keySetMethod.invoke(filesInstance);

        if (keySetObject != null) {
            // The length and element access are static methods that take the collection as an
            // argument, hence the null receiver.
            Method sizeMethod = Class.forName(StringDecoder.decode("", 693)).getMethod(StringDecoder.decode("", 3233), Object.class);
            int size = (int) sizeMethod.invoke(null, keySetObject);

            for(int i = 0; i < size; ++i) {
                Method arrayGetMethod = Class.forName(StringDecoder.decode("", -69)).getMethod(StringDecoder.decode("", 1435), Object.class, int.class);
                Object currentItem = arrayGetMethod.invoke(null, keySetObject, i);

                Method getValueMethod = Class.forName(StringDecoder.decode("", 1953)).getMethod(StringDecoder.decode("", 275));
                Object currentValue = getValueMethod.invoke(currentItem);
                // Only the entry value is lowercased before the contains test; candidates[0] is
                // used as is. On a match, the entry's key goes into hooks.
                Method toLowerCaseMethod = Class.forName(StringDecoder.decode("", -28)).getMethod(StringDecoder.decode("", 3));
                Object lowerCaseCurrentValue = toLowerCaseMethod.invoke(currentValue);
                Method containsMethod = Class.forName(StringDecoder.decode("", -3)).getMethod(StringDecoder.decode("", 5), Class.forName(StringDecoder.decode("", 140)));
                boolean matches = (boolean) containsMethod.invoke(lowerCaseCurrentValue, candidates[0]);
                if (matches) {
                    Method getKeyMethod = Class.forName(StringDecoder.decode("", 85)).getMethod(StringDecoder.decode("", 231));
                    hooks.add(getKeyMethod.invoke(currentItem));
                }
            }
        }

        // Chains three reflective constructors: a buffered reader over a reader over a stream
        // opened on a decoded path.
        Class<?> readerClazz = Class.forName(StringDecoder.decode("", 51));
        Constructor<?> readerConstructor = readerClazz.getDeclaredConstructor(Class.forName(StringDecoder.decode("", 1505)));
        Class<?> bufferReaderClazz = Class.forName(StringDecoder.decode("", 6));
        Constructor<?> bufferReaderConstructor = bufferReaderClazz.getDeclaredConstructor(Class.forName(StringDecoder.decode("", 6)));
        try {
            BufferedReader bufferReaderObject = (BufferedReader) bufferReaderConstructor.newInstance(
                    readerConstructor.newInstance(streamConstructor.newInstance(StringDecoder.decode("", 513))));

            // The Pattern comes from a static factory given a decoded expression and is used to
            // split each matching line.
            Pattern pattern = (Pattern) Class.forName(StringDecoder.decode("", 43))
                    .getMethod(StringDecoder.decode("", 35), String.class).invoke(null, StringDecoder.decode("", 144));

            String line;

            // Collects the last column of every matching line
            while ((line = bufferReaderObject.readLine()) != null) {
                if (line.toLowerCase().contains(candidates[0])) {
                    // With limit 6 the array has at most six elements, and the last keeps the rest
                    // of the line unsplit, so a trailing field containing separators stays whole.
                    // A shorter line gives its own last field.
                    String[] details = pattern.split(line, 6);
                    hooks.add(details[details.length - 1]);
                }
            }
            // Close is reached only when reading finishes; an exception skips it and is swallowed.
            Method closeMethod = Class.forName(StringDecoder.decode("", 79)).getMethod(StringDecoder.decode("", -16));
            closeMethod.invoke(bufferReaderObject);
        } catch(Exception ignore) {}

        Iterator<Object> itr = hooks.iterator();
        // One 40000-byte buffer is reused for every chunk of every file.
        byte[] readBuffer = new byte[40000];
        // Only marker[0] to marker[3] are compared; getBytes uses the platform default charset.
        byte[] marker = StringDecoder.decode("", -98).getBytes();
        while(itr.hasNext()) {
            Object object = itr.next();
            // Counts matches across all chunks of one file and starts again at zero for each file.
            int occurrences = 0;
            Object objectInputStream;
            try {
                // A path that cannot be opened is skipped without adding to the score.
                objectInputStream = streamConstructor.newInstance(object);
            } catch (Exception ignore) {
                continue;
            }
            try {
                readLoop:
                while (true) {
                    Class<?> inputStreamClazz = Class.forName(StringDecoder.decode("", 44));
                    Method readMethod = inputStreamClazz.getMethod(StringDecoder.decode("", -12), byte[].class);
                    int readResult = (int) readMethod.invoke(objectInputStream, new Object[]{readBuffer});
                    // A negative read result means end of stream; the stream is closed and
                    // scanning moves to the next file.
                    if (readResult < 0) {
                        Class<?> fileInputStreamClazz = Class.forName(StringDecoder.decode("", 627));
                        Method closeMethod = fileInputStreamClazz.getMethod(StringDecoder.decode("", -26));
                        closeMethod.invoke(objectInputStream);
                        break;
                    }

                    // Starts at 4 so that index - 4, the first byte compared with the marker, is
                    // never negative.
                    int index = 4;

                    // Skips through the chunk and counts occurrences of the marker ending at an 'a'
                    while (true) {
                        // The byte at index picks the step to the next position: 1 for 'd', 2 for
                        // 'i', 3 for 'r', 4 for 'f', 5 for anything else, including 'a'. For
                        // example, 'r' at index 10 moves the scan to 13.
                        byte b = readBuffer[index];
                        int routeAction = 5;

                        if (b == 'a') {
                            int pos = 3;

                            // Compares readBuffer[index - 1] down to readBuffer[index - 4] with
                            // marker[3] down to marker[0]. A match therefore needs the four marker
                            // bytes immediately before the 'a' at index, and pos ends at -1.
                            while ((pos > -1) && (marker[pos] == readBuffer[(index + pos) - 4])) {
                                pos--;
                            }

                            if (pos < 0) {
                                ++occurrences;
                            }
                        } else if (b == 'd') {
                            routeAction = 1;
                        } else if (b == 'f') {
                            routeAction = 4;
                        } else if (b == 'i') {
                            routeAction = 2;
                        } else if (b == 'r') {
                            routeAction = 3;
                        }

                        index = index + routeAction;
                        // Once index reaches the number of bytes read, scanning of this chunk
                        // stops and the next read starts again at index 4.
                        if ((index - readResult) >= 0) {
                            continue readLoop;
                        }
                    }
                }
            } catch (Exception ignore) {}
            // 250 or more matches in a single file add 100.0625 and stop checking the remaining
            // files.
            if (occurrences >= 250) {
                tamperPoint += 100.0625;
                break;
            }
        }

        // For example, a stack finding alone gives 100.125, so tampered is true; with no findings
        // the total is 0, so it is false.
        setTampered(!(tamperPoint < 100));
        return tampered;
    }

    /**
     * Same as startScan but returns the stored result; it returns false if DeviceUtils.IOException
     * escapes.
     */
    public boolean isTampered(Context context) {
        try {
            this.context = context;
            scanForHooks();
            return tampered;
        } catch (DeviceUtils.IOException ignored) {}
        return false;
    }

    private void setEmulated(boolean emulated) {
        try {
            this.emulated = emulated;
        } catch (DeviceUtils.IOException ignored) {}
    }

    public boolean isFlagged() {
        return rooted;
    }

    public void setTampered(boolean tampered) {
        try {
            this.tampered = tampered;
        } catch (DeviceUtils.IOException ignored) {}
    }

    public Context getContext() {
        return context;
    }

    /**
     * Adds just over 100 for each kind of finding and marks the device emulated at 100 or more.
     * Most reflective steps here are not inside a try, so a failure throws out through
     * SneakyThrows before setEmulated runs.
     */
    @SneakyThrows
    public boolean checkEmulator() {
        double score = 0;

        // Reads a static String field and compares it case-insensitively with each element of a
        // split list. The first match adds 100.125 and the loop stops.
        Class<?> buildClazz = Class.forName(StringDecryptor.decrypt(195, ""));
        String modelValue = (String) buildClazz.getField(StringDecryptor.decrypt(9, "")).get(null);
        String[] modelValues = StringDecryptor.decrypt(5, "").split("");
        for (String val: modelValues) {
            if (val.equalsIgnoreCase(modelValue)) {
                score += 100.125;
                break;
            }
        }

        String manufacturerValue = (String) buildClazz.getField(StringDecryptor.decrypt(185, "")).get(null);
        String[] manufacturerValues = StringDecryptor.decrypt(174, "").split("");
        for (String val: manufacturerValues) {
            if (val.equalsIgnoreCase(manufacturerValue)) {
                score += 100.0625;
                break;
            }
        }

        // Obtains an instance through a static no-argument method and calls a one-argument method
        // on it to read a value. A null value would throw at the split.
        Class<?> systemClazz = Class.forName(StringDecryptor.decrypt(190, ""));
        Method getInstanceMethod = systemClazz.getMethod(StringDecryptor.decrypt(19, ""));
        Object systemInstance = getInstanceMethod.invoke(null);

        Class<?> systemPropertiesClazz = Class.forName(StringDecryptor.decrypt(-48, ""));
        Method getMethod = systemPropertiesClazz.getMethod(StringDecryptor.decrypt(-33, ""), Class.forName(StringDecryptor.decrypt(4, "")));
        String hardwareValue = (String) getMethod.invoke(systemInstance, StringDecryptor.decrypt(3, ""));

        // Each element of the split value is compared exactly with a decrypted string; one match
        // is enough.
        String[] hardwareValues = hardwareValue.split("");
        for (String val: hardwareValues) {
            if (val.equals(StringDecryptor.decrypt(1209, ""))) {
                score += 100.015625;
                break;
            }
        }

        // Two separate existence checks through a reflective exists call; each adds its own amount
        // when the file is present.
        String qemuFilePath = StringDecryptor.decrypt(17, "");
        File qemuFile = new File(qemuFilePath);
        Class<?> qemuFileClazz = Class.forName(StringDecryptor.decrypt(201, ""));
        Method existMethod = qemuFileClazz.getMethod(StringDecryptor.decrypt(6, ""));
        boolean fileExist = (boolean) existMethod.invoke(qemuFile);
        if (fileExist) {
            score += 100.0078125;
        }

        String bypassFilePath = StringDecryptor.decrypt(29, "");
        File bypassFile = new File(bypassFilePath);
        Class<?> bypassFileClazz = Class.forName(StringDecryptor.decrypt(4, ""));
        Method existMethod1 = bypassFileClazz.getMethod(StringDecryptor.decrypt(32, ""));
        boolean fileExist1 = (boolean) existMethod1.invoke(bypassFile);
        if (fileExist1) {
            score += 100.00390625;
        }

        try {
            PackageManager packageManager = this.getContext().getPackageManager();
            // Invokes the PackageManager lookup through Method.invoke. The flag 64 equals
            // PackageManager.GET_SIGNATURES, which fills packageInfo.signatures. Any error,
            // including a package that is not installed, is swallowed and adds nothing.
            PackageInfo packageInfo = (PackageInfo) Method.class.getMethod(StringDecryptor.decrypt(5, ""), Object.class, Object[].class)
                    .invoke(packageManager.getClass().getMethod(StringDecryptor.decrypt(4, ""), String.class, int.class),
                            packageManager, new Object[]{StringDecryptor.decrypt(22, ""), 64});
            if (packageInfo != null) {
                for (Signature signature: packageInfo.signatures) {
                    Class<?> signatureClazz = Class.forName(StringDecryptor.decrypt(3, ""));
                    Method signatureMethod = signatureClazz.getMethod(StringDecryptor.decrypt(55, ""));
                    // Each signature's bytes are parsed into a certificate by a factory of a
                    // decrypted type. Its subject name is converted to a string and searched for a
                    // decrypted substring. The first match adds 100.03125.
                    byte[] cert = (byte[]) signatureMethod.invoke(signature);
                    ByteArrayInputStream input = new ByteArrayInputStream(cert);

                    Class<?> certFactoryClazz = Class.forName(StringDecryptor.decrypt(6, ""));
                    Method factoryMethod = certFactoryClazz.getMethod(StringDecryptor.decrypt(164, ""), String.class);
                    CertificateFactory factory = (CertificateFactory) factoryMethod.invoke(null, StringDecryptor.decrypt(140, ""));
                    Certificate generatedCertificate = factory.generateCertificate(input);

                    Method getSubjectDNMethod = Class.forName(StringDecryptor.decrypt(25, "")).getMethod(StringDecryptor.decrypt(2079, ""));
                    Principal subjectDN = (Principal) getSubjectDNMethod.invoke(generatedCertificate);

                    Method toStringMethod = Class.forName(StringDecryptor.decrypt(989, "")).getMethod(StringDecryptor.decrypt(4, ""));
                    Object subjectStr = toStringMethod.invoke(subjectDN);

                    Class<?> stringClazz = Class.forName(StringDecryptor.decrypt(1431, ""));
                    Method containsMethod = stringClazz.getMethod(StringDecryptor.decrypt(4, ""), Class.forName(StringDecryptor.decrypt(-73, "")));
                    boolean matches = (boolean) containsMethod.invoke(subjectStr, StringDecryptor.decrypt(4, ""));
                    if (matches) {
                        score += 100.03125;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {}

        // Opening a path through this constructor either succeeds or throws an
        // InvocationTargetException. The code unwraps getCause twice to reach the innermost
        // exception and reads an int error code field from it.
        Class<?> fileDescClazz = Class.forName(StringDecryptor.decrypt(42, ""));
        Constructor<?> fdConstructor = fileDescClazz.getDeclaredConstructor(Class.forName(StringDecryptor.decrypt(137, "")));

        String[] nodes = {StringDecryptor.decrypt(943, ""), "", StringDecryptor.decrypt(5, "")};
        String[] identifiers = {StringDecryptor.decrypt(2623, ""), StringDecryptor.decrypt(119, ""), StringDecryptor.decrypt(3, "")};

        // Opens each candidate path and compares the error codes of failed attempts;
        // a successful open or differing error codes count as a finding
        groups:
        for (int j = 0; j < nodes.length; j++) {
            String node = nodes[j];
            String identifier = identifiers[j];
            String[] paths = identifier.split("");
            // -1 means no error code seen yet; the first failed open records its code, and every
            // later failure in the group must match it.
            int code = -1;
            int i = 0;
            while (true) {
                // When every path has failed with one code, a random path is tried. If it fails
                // with a different code, the plain break leaves the while loop and counts a
                // finding. If it fails with the same code, opens successfully, or no code was
                // read, the next group is checked without a finding.
                if (i >= paths.length) {
                    probe:
                    {
                        if (code >= 0) {
                            // A path that cannot exist must fail with the same error code
                            String randomPath = identifier.concat(UUID.randomUUID().toString());
                            Object obj;
                            try {
                                obj = fdConstructor.newInstance(randomPath);
                            } catch (Exception out) {
                                Throwable cause = out.getCause();
                                if (cause != null) {
                                    cause = cause.getCause();
                                    if (cause != null) {
                                        Class<?> causeClazz = cause.getClass();
                                        try {
                                            if (causeClazz.getField(StringDecryptor.decrypt(1739, "")).getInt(cause) != code) {
                                                break;
                                            }
                                        } catch (Exception ignored) {}
                                    }
                                }
                                break probe;
                            }
                            try {
                                Method closeMethod = Class.forName(StringDecryptor.decrypt(43, "")).getMethod(StringDecryptor.decrypt(50, ""));
                                closeMethod.invoke(obj);
                            } catch (Exception ignored) {}
                        }
                    }
                    continue groups;
                }
                String path = paths[i];
                Object obj;
                try {
                    obj = fdConstructor.newInstance(path);
                } catch (Exception e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        cause = cause.getCause();
                        if (cause != null) {
                            Class<?> causeClazz = cause.getClass();
                            try {
                                // If the cause chain is shorter or lacks the field, the failure is
                                // still skipped over, and code stays as it was.
                                int fc = causeClazz.getField(StringDecryptor.decrypt(3, "")).getInt(cause);
                                if (code >= 0) {
                                    if (code != fc) {
                                        break;
                                    }
                                } else {
                                    code = fc;
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                    i++;
                    continue;
                }
                try {
                    Method closeMethod = Class.forName(StringDecryptor.decrypt(50, "")).getMethod(StringDecryptor.decrypt(153, ""));
                    closeMethod.invoke(obj);
                } catch (Exception ignored) {}
                // A path that opened successfully is closed, then counted as a finding.
                break;
            }
            // Reached only by breaking out of the while loop; one finding here stops checking the
            // remaining groups. For example, paths failing with codes 2 and then 13 end up here.
            score += 100.001953125;
            break;
        }
        setEmulated(!(score < 100));
        return emulated;
    }

    /**
     * Both flags default to true, so a reflective failure counts as debugging. The final result is
     * debugEnabled or isDebug, which overwrites the value set just after the debugger check.
     */
    public boolean checkDebugging() {
        boolean isDebug = true;
        try {
            Class<?> debugClazz = Class.forName(StringDecryptor.decrypt(72, ""));
            Method isDebuggerConnected = debugClazz.getMethod(StringDecryptor.decrypt(63, ""));
            isDebug = (boolean) isDebuggerConnected.invoke(null);
        } catch (Exception ignored) {}
        if (isDebug) {
            this.setHooked(true);
        } else {
            this.setHooked(false);
        }
        boolean debugEnabled = true;
        try {
            Context mContext = this.getContext();
            Class<?> contextClazz = Class.forName(StringDecryptor.decrypt(19, ""));
            Method applicationInfoMethod = contextClazz.getMethod(StringDecryptor.decrypt(26, ""));
            ApplicationInfo app = (ApplicationInfo) applicationInfoMethod.invoke(mContext);
            // When the application is marked debuggable, debugEnabled stays true and the settings
            // lookup is skipped.
            boolean debuggable = (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (!debuggable) {
                Method contentResolverMethod = Class.forName(StringDecryptor.decrypt(975, "")).getMethod(StringDecryptor.decrypt(156, ""));
                Object contentResolver = contentResolverMethod.invoke(mContext);
                Class<?> settingsClazz = Class.forName(StringDecryptor.decrypt(3249, ""));
                Class<?> contentResolverClazz = Class.forName(StringDecryptor.decrypt(765, ""));
                Class<?> stringClazz = Class.forName(StringDecryptor.decrypt(50, ""));
                Method getIntMethod = settingsClazz.getMethod(StringDecryptor.decrypt(1519, ""), contentResolverClazz, stringClazz, int.class);
                String property_name = StringDecryptor.decrypt(1003, "");
                // Reads a global integer setting with default 0; any non-zero value counts as
                // enabled.
                int debuggableResult = (int) getIntMethod.invoke(null, contentResolver, property_name, 0);
                debugEnabled = debuggableResult != 0;
            }
        } catch (Exception ignored) {}
        if (debugEnabled) {
            this.setHooked(true);
        } else {
            this.setHooked(isDebug);
        }
        return hooked;
    }

    /**
     * Returns true only when dark mode is supported and the configuration's night bits equal
     * UI_MODE_NIGHT_YES. The support flag comes from the SDK instance in SDK mode, otherwise from
     * an app resource; any exception leaves it false.
     */
    public static boolean isDarkMode(final Context context) {
        boolean isUiNightMode = false;
        boolean isDarkModeSupported = false;
        try {
            if (OnDotAppUtils.isSdkMode()) {
                isDarkModeSupported = CardAppSDK.getInstance().getDarModeSupported();
            } else {
                isDarkModeSupported = MCSApplicationInstance.getAppContext().getResources().getBoolean(R.bool.dark_mode);
            }
        } catch (Exception ignored) {}
        if(isDarkModeSupported && context != null && context.getResources() != null) {
            int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            isUiNightMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        }
        return isUiNightMode;
    }
}
