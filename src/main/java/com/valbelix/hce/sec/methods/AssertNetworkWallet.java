/*
 * Gates access to the card network API behind device-integrity checks. execute first runs a debug
 * check, then several environment probes that each add just over 100 to a running level, and
 * returns the observer's API for the stored CardNetwork only when that level stays below 100. Most
 * class, method, path and pattern names used by the probes come from TransactionStringDecoder and
 * CardDetailsStringDecoder at run time and are reached through reflection. A failed check is
 * reported to the SecurityServiceClientIF before an HCESecurityException is thrown. Any throwable
 * raised inside execute leaves it unchanged through sneakyThrow.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.valbelix.hce.sec.HCESecurityException;
import com.valbelix.hce.sec.interfaces.CardsNetworkAPIIF;
import com.valbelix.hce.sec.interfaces.CardsNetworkObserverIF;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.TransactionStringDecoder;
import com.quatalin.hce.internal.card.CardDetailsStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Principal;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the collaborators that execute needs. They are set once by the constructor and never
 * reassigned, so one instance can run execute repeatedly against the same network.
 */
public class AssertNetworkWallet {

    /**
     * Source of the application context, which gives the package manager used by the package
     * probes. Being transient, it is skipped by Java serialization, so a deserialized copy would
     * see null here.
     */
    public final transient Context context;
    /**
     * Passed unchanged to cardsNetworkObserver.api on every return path of execute.
     */
    public final CardNetwork cardNetwork;
    /**
     * Supplies the object that execute returns once the checks pass.
     */
    public final CardsNetworkObserverIF cardsNetworkObserver;
    /**
     * Told about a failed check through reportDebug or reportRooted, always before the matching
     * exception is thrown.
     */
    public final SecurityServiceClientIF securityServiceClient;

    /**
     * Stores the references without null checks. A null observer or client fails only when execute
     * or an assert method first uses it.
     */
    public AssertNetworkWallet(final Context cardsNetworkContext, final CardNetwork refCardsNetwork, final CardsNetworkObserverIF refObserver, final SecurityServiceClientIF refSecurityServiceClient) {
        this.context = cardsNetworkContext;
        this.cardNetwork = refCardsNetwork;
        this.cardsNetworkObserver = refObserver;
        this.securityServiceClient = refSecurityServiceClient;
    }

    /**
     * Throws when the flag is true and does nothing otherwise. The client is notified first, so
     * the report is made even if building the exception message itself throws.
     */
    public final void assertNotDebugged(final boolean lvlInvalidDebug) throws HCESecurityException {
        if (lvlInvalidDebug) {
            securityServiceClient.reportDebug();
            // The key feeds a conditional that picks the first argument handed to the decoder
            // along with 667. The decoder's result becomes the exception message.
            int key = CardDetailsStringDecoder.endsWith();
            throw new HCESecurityException(CardDetailsStringDecoder.endsWith(667, key * 4 % key != 0 ? TransactionStringDecoder.subSequence("", 4) : ""));
        }
    }

    /**
     * Same pattern as assertNotDebugged, but it calls reportRooted. execute calls it with the
     * result of comparing the accumulated level against 100.
     */
    public final void assertNotRooted(final boolean notValidCheck) throws HCESecurityException {
        if (notValidCheck) {
            securityServiceClient.reportRooted();
            // As in assertNotDebugged, the key only selects which string is passed with 5 to the
            // message decoder.
            int key = CardDetailsStringDecoder.endsWith();
            throw new HCESecurityException(CardDetailsStringDecoder.endsWith(5, key * 2 % key != 0 ? TransactionStringDecoder.subSequence("", 79) : ""));
        }
    }

    /**
     * Runs the debug check first and stops with an exception if it fails. It then runs each probe,
     * adding its weight to lvl, and decides once with assertNotRooted. Some probes swallow their
     * own exceptions and count as not detected. Others sit directly in the outer try, so an
     * exception there reaches the Throwable handler and is rethrown unchanged instead of returning
     * an API. Every return goes through assertNotRooted with the same threshold.
     */
    public CardsNetworkAPIIF execute() {
        try {
            int key;
            boolean lvlInvalidDebug;
            // Resolves a class and a no-argument static method by decoded name and uses its
            // Boolean result as the debug flag.
            try {
                key = TransactionStringDecoder.subSequence();
                Class<?> debugCheckClass = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(62, "") : "", 234));
                key = TransactionStringDecoder.subSequence();
                Method lvlDebuggerMeth = debugCheckClass.getMethod(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(94, ""), 29));
                lvlInvalidDebug = (Boolean) (Integer.parseInt("") != 0 ? null : lvlDebuggerMeth.invoke(null));
            } catch (Exception e) {
                lvlInvalidDebug = true;
            }
            // Runs before any other probe. When the flag is true, nothing below executes and the
            // outer handler rethrows the HCESecurityException.
            assertNotDebugged(lvlInvalidDebug);

            // Every positive check below raises the level; 100 or more counts as compromised.
            double lvl = 0.0;
            // First probe: builds ten decoded paths and tests each one through a reflectively
            // found method on a decoded class. Any exception in this block is swallowed, which
            // leaves lvl unchanged for this probe.
            try {
                String[] pathsSU = new String[10];
                key = TransactionStringDecoder.subSequence();
                pathsSU[0] = TransactionStringDecoder.subSequence(key * 2 % key != 0 ? TransactionStringDecoder.subSequence("", 90) : "", 1551);
                key = TransactionStringDecoder.subSequence();
                pathsSU[1] = TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(107, ""), 46);
                key = TransactionStringDecoder.subSequence();
                pathsSU[2] = TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 24), 36);
                key = TransactionStringDecoder.subSequence();
                pathsSU[3] = TransactionStringDecoder.subSequence(key * 3 % key != 0 ? CardDetailsStringDecoder.endsWith(14, "") : "", -17);
                key = TransactionStringDecoder.subSequence();
                pathsSU[4] = TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 77), 4);
                key = TransactionStringDecoder.subSequence();
                pathsSU[5] = TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(62, ""), 1849);
                key = TransactionStringDecoder.subSequence();
                pathsSU[6] = TransactionStringDecoder.subSequence(key * 4 % key != 0 ? TransactionStringDecoder.subSequence("", 125) : "", 168);
                key = TransactionStringDecoder.subSequence();
                pathsSU[7] = TransactionStringDecoder.subSequence(key * 3 % key != 0 ? TransactionStringDecoder.subSequence("", 44) : "", 133);
                key = TransactionStringDecoder.subSequence();
                pathsSU[8] = TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 16), 5);
                key = TransactionStringDecoder.subSequence();
                pathsSU[9] = TransactionStringDecoder.subSequence(key * 2 % key != 0 ? TransactionStringDecoder.subSequence("", 40) : "", 5);
                // The class and method are looked up again for every path. The first path whose
                // method returns true adds the weight once and ends the loop, so several hits
                // still add only 100.125.
                for (String curPath : pathsSU) {
                    File suFile = new File(curPath);
                    key = TransactionStringDecoder.subSequence();
                    Class<?> fileClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 46), 5));
                    key = TransactionStringDecoder.subSequence();
                    if ((Boolean) fileClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(23, "") : "", 4)).invoke(suFile)) {
                        // 100.125 alone already reaches the 100 threshold, so this single hit is
                        // enough for assertNotRooted to throw later.
                        lvl = lvl + 100.125;
                        break;
                    }
                }
            } catch (Exception ignore) {
            }
            // Second probe: obtains an object from a decoded static method, then calls a
            // one-String-argument method on it to fetch a string. Each piece of that string, with
            // a decoded suffix appended, becomes a file to test. Exceptions here are swallowed,
            // like in the first probe.
            try {
                key = TransactionStringDecoder.subSequence();
                Class<?> sourceClass = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 33), 2209));
                key = TransactionStringDecoder.subSequence();
                Method sourceMethod = sourceClass.getMethod(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(91, "") : "", -35));
                Object source = sourceMethod.invoke(null);
                key = TransactionStringDecoder.subSequence();
                Class<?> lookupClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(1, ""), 1677));
                key = TransactionStringDecoder.subSequence();
                String lookupName = TransactionStringDecoder.subSequence(key * 3 % key != 0 ? TransactionStringDecoder.subSequence("", 3) : "", -31);
                key = TransactionStringDecoder.subSequence();
                Class<?> lookupParamClass = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 103), 163));
                Method lookupMethod = lookupClass.getMethod(lookupName, lookupParamClass);
                key = TransactionStringDecoder.subSequence();
                final String pathsStr = (String) lookupMethod.invoke(source, TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(65, ""), 4));
                // Every piece is tested as long as no earlier piece matched. The loop stops at the
                // first match.
                for (String pathSU : pathsStr.split("")) {
                    key = TransactionStringDecoder.subSequence();
                    String suPath = pathSU.concat(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(86, "") : "", 513));
                    File suFile = new File(suPath);
                    key = TransactionStringDecoder.subSequence();
                    Class<?> fileClass = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(77, "") : "", 5));
                    key = TransactionStringDecoder.subSequence();
                    // If the full path does not pass the reflective test, the shortened form is
                    // tried before moving on. A path shorter than two characters makes substring
                    // throw, which ends the whole probe through the catch below.
                    if (!(Boolean) fileClass.getMethod(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(11, ""), -53)).invoke(suFile)) {
                        // Retry with the last two characters cut off.
                        File shortSuFile = new File(suPath.substring(0, suPath.length() - 2));
                        key = TransactionStringDecoder.subSequence();
                        Class<?> shortFileClass = Class.forName(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 125), 185));
                        key = TransactionStringDecoder.subSequence();
                        if (!(Boolean) shortFileClass.getMethod(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(112, "") : "", 104)).invoke(shortSuFile)) {
                            // Neither form passed, so the next piece is tried and lvl is
                            // untouched.
                            continue;
                        }
                    }
                    // Reached when either the full or the shortened path passed. This adds
                    // 100.0625 and stops, so this probe contributes at most once.
                    lvl = lvl + 100.0625;
                    break;
                }
            } catch (Exception ignore) {
            }
            // Third probe, not guarded by an inner try. A failure to resolve the class or method
            // here propagates to the outer Throwable handler and leaves execute by exception.
            key = TransactionStringDecoder.subSequence();
            String testKeys = TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(14, "") : "", 24);
            File testKeysFile = new File(testKeys);
            key = TransactionStringDecoder.subSequence();
            Class<?> testKeysFileClass = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(32, ""), 3));
            key = TransactionStringDecoder.subSequence();
            // The condition is negated, so the weight is added when the invoked method returns
            // false for this file.
            if (!(Boolean) testKeysFileClass.getMethod(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 29), 5)).invoke(testKeysFile)) {
                lvl = lvl + 100.03125;
            }
            // Fourth probe: reads a static String field by decoded name and decoded holder class.
            // A missing field or a null value raises an exception that goes straight to the outer
            // handler.
            key = TransactionStringDecoder.subSequence();
            Class<?> fieldHolderClass = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? TransactionStringDecoder.subSequence("", 81) : "", 4));
            key = TransactionStringDecoder.subSequence();
            String fieldName = TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(1, "") : "", 2337);
            String fieldValue = (String) fieldHolderClass.getField(fieldName).get(null);
            // Starts true, so the weight is added unless at least one piece of the field value
            // equals the decoded string. An empty field value therefore also adds the weight.
            boolean noMatchingEntry = true;
            // Checks every piece without stopping early. A later non-matching piece cannot reset
            // the flag once a match was seen.
            for (String entry : fieldValue.split("")) {
                key = TransactionStringDecoder.subSequence();
                if (entry.equals(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(21, "") : "", 2583))) {
                    noMatchingEntry = false;
                }
            }
            if (noMatchingEntry) {
                // Adds 100.015625, which by itself crosses the 100 threshold.
                lvl = lvl + 100.015625;
            }
            // Fifth probe: ten decoded names, each passed to a package manager lookup that is
            // invoked reflectively.
            String[] testBinPaths = new String[10];
            key = TransactionStringDecoder.subSequence();
            testBinPaths[0] = TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(21, "") : "", 1591);
            key = TransactionStringDecoder.subSequence();
            testBinPaths[1] = TransactionStringDecoder.subSequence(key * 3 % key != 0 ? TransactionStringDecoder.subSequence("", 58) : "", 3481);
            key = TransactionStringDecoder.subSequence();
            testBinPaths[2] = TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 124), 1363);
            key = TransactionStringDecoder.subSequence();
            testBinPaths[3] = TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(89, "") : "", 77);
            key = TransactionStringDecoder.subSequence();
            testBinPaths[4] = TransactionStringDecoder.subSequence(key * 3 % key != 0 ? TransactionStringDecoder.subSequence("", 10) : "", 48);
            key = TransactionStringDecoder.subSequence();
            testBinPaths[5] = TransactionStringDecoder.subSequence(key * 3 % key != 0 ? TransactionStringDecoder.subSequence("", 1) : "", 5);
            key = TransactionStringDecoder.subSequence();
            testBinPaths[6] = TransactionStringDecoder.subSequence(key * 4 % key != 0 ? TransactionStringDecoder.subSequence("", 84) : "", -110);
            key = TransactionStringDecoder.subSequence();
            testBinPaths[7] = TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 105), -83);
            key = TransactionStringDecoder.subSequence();
            testBinPaths[8] = TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 111), 793);
            key = TransactionStringDecoder.subSequence();
            testBinPaths[9] = TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 68), 2451);
            // ctx stays null if getApplicationContext throws the caught exception type. The
            // dereference below then throws, and the outer catch ends this probe without changing
            // lvl.
            Context ctx = null;
            try {
                try {
                    ctx = context.getApplicationContext();
                } catch (AssertNetworkWallet$ArrayOutOfBoundsException ignore) {
                }
                PackageManager pm = ctx.getPackageManager();
                // Each name is tried in order. The loop ends at the first lookup that returns or
                // at the first error that is not an InvocationTargetException.
                for (String path : testBinPaths) {
                    try {
                        key = TransactionStringDecoder.subSequence();
                        // Resolves the reflective invoke method itself, so the package lookup is
                        // called through Method.invoke twice over rather than directly.
                        Method invokeMethod = Method.class.getMethod(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(59, "") : "", -52), Object.class, Object[].class);
                        Class<?> pmClass = pm.getClass();
                        key = TransactionStringDecoder.subSequence();
                        // The lookup is a method on the package manager's runtime class that takes
                        // a String and an int.
                        Method packageLookupMethod = pmClass.getMethod(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(102, ""), 49), String.class, int.class);
                        // objR is the argument array for the outer invoke: the receiver pm, then
                        // the inner argument array holding the name and the int 1.
                        final Object[] objR = new Object[2];
                        objR[0] = pm;
                        final Object[] objRTemp = new Object[2];
                        objRTemp[0] = path;
                        objRTemp[1] = new Integer(1);
                        objR[1] = objRTemp;
                        // A lookup that returns means the package is installed.
                        PackageInfo foundInfo = (PackageInfo) invokeMethod.invoke(packageLookupMethod, objR);
                        // Reaching this line means the lookup returned without throwing. The
                        // weight is added once and the remaining names are skipped.
                        lvl = lvl + 100.0078125;
                        break;
                    } catch (InvocationTargetException ignore) {
                    } catch (Exception ignore) {
                        // Other exceptions, such as a failed method resolution, abandon the
                        // remaining names. A lookup that throws inside the invoked method is
                        // wrapped in InvocationTargetException and only moves on to the next name.
                        break;
                    }
                }
            } catch (Exception ignore) {
            }
            // Sixth probe starts here. Its setup failures exit early after a final threshold check
            // instead of propagating.
            Context applicationContext;
            try {
                applicationContext = context.getApplicationContext();
            } catch (AssertNetworkWallet$ArrayOutOfBoundsException ignore) {
                // With a null context, the getPackageManager call below throws, and the catch at
                // the end of the setup block handles it.
                applicationContext = null;
            } catch (Exception ignore) {
                // Any other failure to get the context ends execute immediately. The level
                // gathered so far is still checked, so earlier hits still throw.
                assertNotRooted(!(lvl < 100.0));
                return this.cardsNetworkObserver.api(cardNetwork);
            }
            List<?> packages;
            int packagesNumber;
            Pattern pattern0;
            Pattern pattern1;
            Pattern pattern2;
            // Fetches the installed package list, its size and three compiled patterns, all by
            // reflection. If any step fails, execute returns through the same threshold check
            // without scanning packages.
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                key = TransactionStringDecoder.subSequence();
                Class<?> managerClass = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(63, ""), 3));
                key = TransactionStringDecoder.subSequence();
                Method packagesMethod = managerClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 126), 583), int.class);
                // The int flag passed to the list call determines which PackageInfo fields are
                // filled. The loop below reads requestedPermissions and signatures from each
                // entry.
                packages = (List<?>) packagesMethod.invoke(packageManager, 4160);
                key = TransactionStringDecoder.subSequence();
                Class<?> listClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(4, ""), 63));
                key = TransactionStringDecoder.subSequence();
                Method countMethod = listClass.getMethod(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(119, ""), 6));
                // The size is read once, so the loop bound is fixed before iteration begins.
                packagesNumber = (Integer) countMethod.invoke(packages);
                key = TransactionStringDecoder.subSequence();
                Class<?> patternClass0 = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(104, ""), 4));
                key = TransactionStringDecoder.subSequence();
                Method patternMethod0 = patternClass0.getMethod(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(101, "") : "", -47), String.class);
                key = TransactionStringDecoder.subSequence();
                // pattern0 is later matched against application class names, pattern1 against
                // certificate principal names, and pattern2 against package names.
                pattern0 = (Pattern) patternMethod0.invoke(null, TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(15, ""), 83));
                key = TransactionStringDecoder.subSequence();
                Class<?> patternClass1 = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(10, "") : "", 152));
                key = TransactionStringDecoder.subSequence();
                Method patternMethod1 = patternClass1.getMethod(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 73), 14), String.class);
                key = TransactionStringDecoder.subSequence();
                pattern1 = (Pattern) patternMethod1.invoke(null, TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 72), 89));
                key = TransactionStringDecoder.subSequence();
                Class<?> patternClass2 = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key != 0 ? CardDetailsStringDecoder.endsWith(1, "") : "", -24));
                key = TransactionStringDecoder.subSequence();
                Method patternMethod2 = patternClass2.getMethod(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 95), 2915), String.class);
                key = TransactionStringDecoder.subSequence();
                pattern2 = (Pattern) patternMethod2.invoke(null, TransactionStringDecoder.subSequence(key * 3 % key != 0 ? CardDetailsStringDecoder.endsWith(70, "") : "", 6));
            } catch (Exception ignore) {
                assertNotRooted(!(lvl < 100.0));
                return this.cardsNetworkObserver.api(cardNetwork);
            }
            // Scans the packages until one meets all the conditions below. The labelled loop lets
            // the inner signature loop stop the whole scan at once.
            boolean packageFound = false;
            packageLoop:
            for (int i = 0; i < packagesNumber; i++) {
                try {
                    PackageInfo info = (PackageInfo) packages.get(i);
                    String packageName = info.packageName;
                    key = TransactionStringDecoder.subSequence();
                    Class<?> nameClass = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(26, ""), 513));
                    key = TransactionStringDecoder.subSequence();
                    Method nameValueMethod = nameClass.getMethod(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? TransactionStringDecoder.subSequence("", 13) : "", 3599));
                    // A decoded no-argument method on the package name returns an int. Names that
                    // give 20 go through the two String checks. All other names must fully match
                    // pattern2.
                    if ((Integer) nameValueMethod.invoke(packageName) == 20) {
                        key = TransactionStringDecoder.subSequence();
                        Class<?> firstNameCheckClass = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(76, "") : "", 49));
                        key = TransactionStringDecoder.subSequence();
                        Method firstNameCheck = firstNameCheckClass.getMethod(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 16), 6), String.class);
                        key = TransactionStringDecoder.subSequence();
                        // The first check must return true or the package is skipped.
                        if (!(Boolean) firstNameCheck.invoke(packageName, TransactionStringDecoder.subSequence(key * 3 % key != 0 ? CardDetailsStringDecoder.endsWith(10, "") : "", 93))) {
                            continue;
                        }
                        key = TransactionStringDecoder.subSequence();
                        Class<?> secondNameCheckClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(13, ""), 891));
                        key = TransactionStringDecoder.subSequence();
                        Method secondNameCheck = secondNameCheckClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? TransactionStringDecoder.subSequence("", 30) : "", -36), String.class);
                        key = TransactionStringDecoder.subSequence();
                        // The second check must return false. A package giving true here is
                        // skipped even though it passed the first check.
                        if ((Boolean) secondNameCheck.invoke(packageName, TransactionStringDecoder.subSequence(key * 2 % key != 0 ? CardDetailsStringDecoder.endsWith(53, "") : "", -86))) {
                            continue;
                        }
                    } else {
                        key = TransactionStringDecoder.subSequence();
                        Class<?> packageMatcherClass = Class.forName(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 74), 2109));
                        key = TransactionStringDecoder.subSequence();
                        String packageMatcherName = TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(112, ""), 4);
                        key = TransactionStringDecoder.subSequence();
                        Class<?> packageMatcherParam = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 82), 100));
                        // matches needs the whole package name to fit pattern2. A partial match is
                        // not enough.
                        if (!((Matcher) packageMatcherClass.getMethod(packageMatcherName, packageMatcherParam).invoke(pattern2, packageName)).matches()) {
                            continue;
                        }
                    }
                    String className = info.applicationInfo.className;
                    // Packages without an application class name pass the name checks but can
                    // never set packageFound.
                    if (className != null) {
                        key = TransactionStringDecoder.subSequence();
                        // An exact match of the class name with a decoded string is enough on its
                        // own. No permission or signature checks follow.
                        if (className.equals(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 91), 3))) {
                            packageFound = true;
                            break;
                        }
                        key = TransactionStringDecoder.subSequence();
                        Class<?> classMatcherClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(124, ""), 567));
                        key = TransactionStringDecoder.subSequence();
                        String classMatcherName = TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(26, ""), 111);
                        key = TransactionStringDecoder.subSequence();
                        Class<?> classMatcherParam = Class.forName(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 52), -10));
                        // Only class names that fully match pattern0 go on to the permission and
                        // signature tests.
                        if (((Matcher) classMatcherClass.getMethod(classMatcherName, classMatcherParam).invoke(pattern0, className)).matches()) {
                            // Install time is compared below with the certificate's first date.
                            long installTime = info.firstInstallTime;
                            boolean hasMatchingPermission = false;
                            String[] requestedPermissions = info.requestedPermissions;
                            // Stops at the first permission whose reflective check returns true. A
                            // null permission array leaves hasMatchingPermission false.
                            if (requestedPermissions != null) {
                                for (String permission : requestedPermissions) {
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> permissionClass = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? TransactionStringDecoder.subSequence("", 119) : "", 609));
                                    key = TransactionStringDecoder.subSequence();
                                    String permissionMethodName = TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 110), 5);
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> permissionParamClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(96, ""), 42));
                                    Method permissionMethod = permissionClass.getMethod(permissionMethodName, permissionParamClass);
                                    key = TransactionStringDecoder.subSequence();
                                    boolean lvlHasSystemPermission = (Boolean) permissionMethod.invoke(permission, TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(76, "") : "", 157));
                                    if (lvlHasSystemPermission) {
                                        hasMatchingPermission = true;
                                        break;
                                    }
                                }
                            }
                            key = TransactionStringDecoder.subSequence();
                            // Builds a CertificateFactory once per package by a decoded static
                            // factory method and type name. It is reused for every signature of
                            // the package.
                            Class<?> factoryClass = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(7, ""), 989));
                            key = TransactionStringDecoder.subSequence();
                            Method factoryMethod = factoryClass.getMethod(TransactionStringDecoder.subSequence(key * 5 % key != 0 ? CardDetailsStringDecoder.endsWith(75, "") : "", -11), String.class);
                            key = TransactionStringDecoder.subSequence();
                            CertificateFactory certFact = (CertificateFactory) factoryMethod.invoke(null, TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(30, "") : "", 28));
                            Signature[] signatures = info.signatures;
                            // A null signatures array throws here, and the catch around the
                            // package body ends the entire scan.
                            for (Signature signature : signatures) {
                                String sigString = signature.toCharsString();
                                key = TransactionStringDecoder.subSequence();
                                Class<?> sigCheckClass = Class.forName(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(80, ""), -83));
                                key = TransactionStringDecoder.subSequence();
                                String sigCheckName = TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 98), 209);
                                key = TransactionStringDecoder.subSequence();
                                Class<?> sigCheckParam = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 77), 5));
                                Method sigCheckMethod = sigCheckClass.getMethod(sigCheckName, sigCheckParam);
                                key = TransactionStringDecoder.subSequence();
                                // A signature whose char-string form passes the decoded check
                                // marks the package as found immediately, with or without a
                                // matching permission.
                                if ((Boolean) sigCheckMethod.invoke(sigString, TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(120, ""), 82))) {
                                    packageFound = true;
                                    break packageLoop;
                                }
                                // The certificate parsing and date tests run only for packages
                                // that requested a matching permission.
                                if (hasMatchingPermission) {
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> encodedClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key != 0 ? CardDetailsStringDecoder.endsWith(99, "") : "", 45));
                                    key = TransactionStringDecoder.subSequence();
                                    Method encodedMethod = encodedClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(57, "") : "", 3));
                                    byte[] cert = (byte[]) encodedMethod.invoke(signature);
                                    InputStream input = new ByteArrayInputStream(cert);
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> certificateClass = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 91), 58));
                                    key = TransactionStringDecoder.subSequence();
                                    Method certificateMethod = certificateClass.getMethod(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(100, ""), 2), InputStream.class);
                                    // Parses the signature's raw bytes into an X509Certificate.
                                    // Malformed bytes throw and end the whole scan through the
                                    // catch around the package body.
                                    X509Certificate certificate = (X509Certificate) certificateMethod.invoke(certFact, input);
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> firstDateClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key != 0 ? CardDetailsStringDecoder.endsWith(80, "") : "", 199));
                                    key = TransactionStringDecoder.subSequence();
                                    Method firstDateMethod = firstDateClass.getMethod(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(57, ""), 3));
                                    Date date0 = (Date) firstDateMethod.invoke(certificate);
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> secondDateClass = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(3, ""), -37));
                                    key = TransactionStringDecoder.subSequence();
                                    Method secondDateMethod = secondDateClass.getMethod(TransactionStringDecoder.subSequence(key * 5 % key != 0 ? CardDetailsStringDecoder.endsWith(86, "") : "", 90));
                                    Date date1 = (Date) secondDateMethod.invoke(certificate);
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> principalClass = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? TransactionStringDecoder.subSequence("", 10) : "", 5));
                                    key = TransactionStringDecoder.subSequence();
                                    Method principalMethod = principalClass.getMethod(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(49, ""), 41));
                                    Principal principal = (Principal) principalMethod.invoke(certificate);
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> principalNameClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key != 0 ? CardDetailsStringDecoder.endsWith(61, "") : "", -25));
                                    key = TransactionStringDecoder.subSequence();
                                    Method principalNameMethod = principalNameClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(110, "") : "", 5));
                                    // The principal's name string is matched against pattern1 at
                                    // the end of this branch.
                                    final String x500Name = (String) principalNameMethod.invoke(principal);
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> dateTimeClass = Class.forName(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(3, ""), 6));
                                    key = TransactionStringDecoder.subSequence();
                                    Method dateTimeMethod = dateTimeClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(103, "") : "", 98));
                                    long date0Time = (Long) dateTimeMethod.invoke(date0);
                                    // Skips the extra time test only when date0 falls less than
                                    // 30000 ms before the install time. For example, with install
                                    // 100000 and date0 80000, the difference is 20000, so the test
                                    // is skipped and the code goes straight to the pattern1 match.
                                    if (date0Time >= installTime || installTime - date0Time >= 30000L) {
                                        key = TransactionStringDecoder.subSequence();
                                        Class<?> calendarClass = Class.forName(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(16, ""), 73));
                                        key = TransactionStringDecoder.subSequence();
                                        Method calendarMethod = calendarClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(34, ""), 5));
                                        Calendar cal0 = (Calendar) calendarMethod.invoke(null);
                                        key = TransactionStringDecoder.subSequence();
                                        Class<?> installTimeClass = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key != 0 ? TransactionStringDecoder.subSequence("", 38) : "", 57));
                                        key = TransactionStringDecoder.subSequence();
                                        Method installTimeMethod = installTimeClass.getMethod(TransactionStringDecoder.subSequence(key * 3 % key != 0 ? TransactionStringDecoder.subSequence("", 74) : "", -18), long.class);
                                        // Sets the calendar from the install time, then applies
                                        // two int-pair adjustments, (2, -3) and (1, 30).
                                        installTimeMethod.invoke(cal0, installTime);
                                        key = TransactionStringDecoder.subSequence();
                                        Class<?> firstShiftClass = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 105), 531));
                                        key = TransactionStringDecoder.subSequence();
                                        Method firstShiftMethod = firstShiftClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(47, ""), 94), int.class, int.class);
                                        firstShiftMethod.invoke(cal0, 2, -3);
                                        key = TransactionStringDecoder.subSequence();
                                        Class<?> secondShiftClass = Class.forName(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(58, ""), 93));
                                        key = TransactionStringDecoder.subSequence();
                                        Method secondShiftMethod = secondShiftClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? CardDetailsStringDecoder.endsWith(95, "") : "", 3), int.class, int.class);
                                        secondShiftMethod.invoke(cal0, 1, 30);
                                        key = TransactionStringDecoder.subSequence();
                                        Class<?> calendarTimeClass = Class.forName(TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(78, ""), 3));
                                        key = TransactionStringDecoder.subSequence();
                                        Method calendarTimeMethod = calendarTimeClass.getMethod(TransactionStringDecoder.subSequence(key * 5 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 121), -41));
                                        // timeDiff starts as the adjusted calendar's millisecond
                                        // value, and date1's millisecond value is subtracted from
                                        // it next.
                                        long timeDiff = (Long) calendarTimeMethod.invoke(cal0);
                                        key = TransactionStringDecoder.subSequence();
                                        Class<?> date1TimeClass = Class.forName(TransactionStringDecoder.subSequence(key * 5 % key != 0 ? TransactionStringDecoder.subSequence("", 20) : "", -59));
                                        key = TransactionStringDecoder.subSequence();
                                        Method date1TimeMethod = date1TimeClass.getMethod(TransactionStringDecoder.subSequence(key * 3 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 42), 74));
                                        timeDiff -= (Long) date1TimeMethod.invoke(date1);
                                        key = TransactionStringDecoder.subSequence();
                                        Class<?> thresholdClass = Class.forName(TransactionStringDecoder.subSequence(key * 5 % key != 0 ? TransactionStringDecoder.subSequence("", 18) : "", -12));
                                        key = TransactionStringDecoder.subSequence();
                                        Method thresholdMethod = thresholdClass.getMethod(TransactionStringDecoder.subSequence(key * 4 % key != 0 ? TransactionStringDecoder.subSequence("", 88) : "", 8), long.class);
                                        // A static long-to-long method is applied to timeDiff. A
                                        // result of 30000 or more moves on to the next signature
                                        // without testing the principal name.
                                        if ((Long) thresholdMethod.invoke(null, Long.valueOf(timeDiff)) >= 30000L) {
                                            continue;
                                        }
                                    }
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> nameMatcherClass = Class.forName(TransactionStringDecoder.subSequence(key * 2 % key == 0 ? "" : CardDetailsStringDecoder.endsWith(20, ""), 99));
                                    key = TransactionStringDecoder.subSequence();
                                    String nameMatcherName = TransactionStringDecoder.subSequence(key * 4 % key == 0 ? "" : TransactionStringDecoder.subSequence("", 15), 6);
                                    key = TransactionStringDecoder.subSequence();
                                    Class<?> nameMatcherParam = Class.forName(TransactionStringDecoder.subSequence(key * 3 % key != 0 ? CardDetailsStringDecoder.endsWith(87, "") : "", 141));
                                    // A full match of the principal name against pattern1 marks
                                    // the package as found and ends the scan.
                                    if (((Matcher) nameMatcherClass.getMethod(nameMatcherName, nameMatcherParam).invoke(pattern1, x500Name)).matches()) {
                                        packageFound = true;
                                        break packageLoop;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignore) {
                    // Any exception while examining one package stops the whole scan. Packages
                    // after it are never examined, and packageFound keeps its value so far.
                    break;
                }
            }
            if (packageFound) {
                // Adds 100.00390625 when any package met the conditions.
                lvl = lvl + 100.00390625;
            }
            // Throws when lvl is 100 or more. Because each weight exceeds 100, one detected probe
            // is enough: a single first-probe hit gives 100.125 and throws, while no hits leave
            // 0.0 and pass.
            assertNotRooted(!(lvl < 100.0));
            // Only reached after every probe ran and the level stayed below 100.
            return this.cardsNetworkObserver.api(cardNetwork);
        } catch (Throwable throwable) {
            // HCESecurityException from the assert calls and any other throwable are both caught
            // here and rethrown unchanged, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without being declared. The method
        // never returns normally, and the RuntimeException return type only allows callers to
        // write throw in front of the call.
        throw (T) thrown;
    }
}
