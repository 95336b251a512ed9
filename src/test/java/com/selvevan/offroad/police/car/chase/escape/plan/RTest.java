/*
 * Builds the app's resources with aapt and checks that every nested R field's id appears in the
 * resource dump, then checks the badging and the manifest theme.
 */
package com.selvevan.offroad.police.car.chase.escape.plan;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RTest {
    static String aapt(String arguments) throws Exception {
        // Arguments are split on single spaces, so no path may contain a space; stderr is merged
        // so errors appear in the output.
        Process process = new ProcessBuilder(("aapt " + arguments).split(" ")).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // A nonzero exit fails the test and shows aapt's combined output as the message.
        assertTrue(output, process.waitFor() == 0);
        return output;
    }

    @Test
    public void manifestAndEveryIdResolve() throws Exception {
        aapt("package -f -M src/main/AndroidManifest.xml -S src/main/res"
            + " -I /usr/share/android-framework-res/framework-res.apk -F target/program.ap_");
        String dump = aapt("dump resources target/program.ap_");
        // Each line matched looks like "0x7f060000 package:type/name:", with the id printed as
        // eight hex digits.
        for (Class<?> type : R.class.getClasses())
            for (var field : type.getFields())
                assertTrue(field.getName(), dump.contains(String.format("0x%08x %s:%s/%s:", field.getInt(null),
                    R.class.getPackageName(), type.getSimpleName(), field.getName())));
        assertTrue(aapt("dump badging target/program.ap_").contains("label='Program' icon='res/drawable/app_icon.png' banner="));
        assertTrue(aapt("dump xmltree target/program.ap_ AndroidManifest.xml").contains("theme(0x01010000)=@0x7f060000"));
    }
}
