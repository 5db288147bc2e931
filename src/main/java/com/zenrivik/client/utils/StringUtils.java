/*
 * Small string helpers built on Guava: reading a whole stream as text, turning a picture URL into
 * a sized-variant URL on the picture host, joining numeric ids into comma-separated text, and
 * mapping full-width characters to half-width. The join helpers chain together: arrays become
 * lists, lists become string views, and joinStrings produces the final text.
 */
package com.zenrivik.client.utils;

import com.google.common.base.Functions;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.io.ByteSource;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import hugo.weaving.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

public class StringUtils {

    @DebugLog
    public static String readStreamAsString(final InputStream in, String enc) throws IOException {
        // The ByteSource hands back the caller's stream instead of opening a new one, so it can be
        // read only once. Guava's CharSource.read closes the stream it opened, which here is the
        // caller's stream.
        ByteSource byteSource = new ByteSource() {
            @Override
            public InputStream openStream() throws IOException {
                return in;
            }
        };

        // Charset.forName throws for an unknown or malformed charset name before any byte is read.
        Charset encoding = Charset.forName(enc);

        return byteSource.asCharSource(encoding).read();
    }

    public static String extractThumbName(final String extractFromUrl) {
        return extractFileName(extractFromUrl, Constants.picUrlSmall);
    }

    public static String extractMediumName(final String extractFromUrl) {
        return extractFileName(extractFromUrl, Constants.picUrlMedium);
    }

    public static String extractLargeName(final String extractFromUrl) {
        return extractFileName(extractFromUrl, Constants.picUrlLarge);
    }

    /**
     * Returns null when either argument is null. The last element of the split URL is inserted
     * into the picType pattern with String.format, under Constants.picHost().
     */
    public static String extractFileName(final String extractFromUrl, final String picType) {
        if (extractFromUrl != null && picType != null) {
            List<String> originName = Lists.newArrayList(Splitter.on("/").split(extractFromUrl));
            if (originName != null && originName.size() > 0) {
                return Constants.picHost() + "/" + String.format(picType, originName.get(originName.size() - 1));
            }
        }

        return null;
    }

    public static String joinLongIds(List<Long> ids) {
        return joinStrings(longsToStrings(ids));
    }

    public static String joinIntIds(List<Integer> ids) {
        return joinStrings(intsToStrings(ids));
    }

    public static String joinStrings(List<String> list) {
        // Null entries are dropped, and an empty list gives "".
        Joiner joiner = Joiner.on(",").skipNulls();
        return joiner.join(list);
    }

    public static List<String> longArrayToStrings(long[] ids) {
        return longsToStrings(Longs.asList(ids));
    }

    public static String joinLongArray(long[] ids) {
        return joinStrings(longsToStrings(Longs.asList(ids)));
    }

    public static List<String> longsToStrings(List<Long> ids) {
        // Lists.transform returns a lazy view, so each id is converted only when the view is read,
        // and later changes to ids show through.
        return Lists.transform(ids, Functions.toStringFunction());
    }

    public static List<String> intArrayToStrings(int[] ids) {
        return intsToStrings(Ints.asList(ids));
    }

    public static List<String> intsToStrings(List<Integer> ids) {
        return Lists.transform(ids, Functions.toStringFunction());
    }

    /**
     * Converts full-width characters and the ideographic space to their half-width forms.
     */
    public static String toHalfWidth(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Worked case: 12288 becomes 32. Chars from 65281 to 65374 move down by 65248 into
            // 33..126, so 65313 becomes 65.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else {
                if (c[i] > 65280 && c[i] < 65375) {
                    c[i] = (char) (c[i] - 65248);
                }
            }
        }

        return new String(c);
    }

}
