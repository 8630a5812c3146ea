/*
 * Produces an uppercase initials string from text that may mix Latin letters with Chinese
 * characters. Two transliterators are created lazily on first use. They are applied in sequence,
 * lazyHanToLatin first and then lazyLatinAscii, and only to the text from the first character in
 * the checked ranges onward. If either step throws, the untransliterated substring is split
 * instead.
 */
package unnamed;

import android.icu.text.Transliterator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class PinyinInitialsUtil {

    public static final Lazy<Transliterator> lazyLatinAscii = LazyKt.lazy(new TransliteratorFactory(0));
    public static final Lazy<Transliterator> lazyHanToLatin = LazyKt.lazy(new TransliteratorFactory(1));

    /**
     * 返回大写的首字母缩写：
     * 若不含汉字，返回全部字母/数字的大写；
     * 否则保留第一个汉字之前的字母/数字（大写），再接上其后部分转写并分段后各段的首字符；
     * 若结果为空，则返回原文字母/数字的大写。
     */
    public static String getPinyinInitials(String input) throws IOException {
        if (StringsKt.isBlank(input)) return "";

        int zhStart = -1;
        for (int i = 0, len = input.length(); i < len; i++) {
            char c = input.charAt(i);
            // 简单判断 CJK 常用区；如需更准，可引入 UCharacter.UnicodeBlock 判定
            if ((c >= 0x4E00 && c <= 0x9FFF) || (c >= 0x3400 && c <= 0x4DBF)) {
                zhStart = i;
                break;
            }
        }
        // Without any such character the input is reduced to its letters and digits, so "Ab-12 c"
        // gives "AB12C".
        if (zhStart < 0) {
            StringBuilder pureEn = new StringBuilder();
            for (int i = 0, len = input.length(); i < len; i++) {
                char ch = input.charAt(i);
                if (Character.isLetterOrDigit(ch)) pureEn.append(Character.toUpperCase(ch));
            }
            return pureEn.toString();
        }

        // 有中文，拼音首字母
        StringBuilder enUpper = new StringBuilder();
        // The prefix before the first matched character keeps every letter and digit, so "x1 "
        // becomes "X1". The remainder contributes only one character per token.
        for (int i = 0; i < zhStart; i++) {
            char ch = input.charAt(i);
            if (Character.isLetterOrDigit(ch)) enUpper.append(Character.toUpperCase(ch));
        }
        String zhPart = input.substring(zhStart);
        try {
            zhPart = lazyLatinAscii.getValue().transliterate(
                    lazyHanToLatin.getValue().transliterate(zhPart)
            );
        } catch (Exception ignore) {
            // 转换失败时保留原始片段
        }

        StringBuilder zhInitials = new StringBuilder();
        // 按正则分段，保留所有分段（包括空段）
        Matcher matcher = new Regex("\\s+").toPattern().matcher(zhPart);
        List<String> tokens;
        if (!matcher.find()) {
            tokens = CollectionsKt.listOf(zhPart);
        } else {
            ArrayList<String> parts = new ArrayList<>(10);
            int start = 0;
            do {
                parts.add(zhPart.substring(start, matcher.start()));
                start = matcher.end();
            } while (matcher.find());
            parts.add(zhPart.substring(start));
            tokens = parts;
        }
        for (String token : tokens) {
            if (!token.isEmpty()) {
                char ch = token.charAt(0);
                if (Character.isLetterOrDigit(ch)) zhInitials.append(Character.toUpperCase(ch));
            }
        }
        String result = enUpper.toString() + zhInitials.toString();
        if (!result.isEmpty()) return result;

        // Fallback when no initials were found: the letters and digits of the whole original
        // input, ideographs included, since Character.isLetterOrDigit accepts them. Uppercasing
        // the whole string with Locale.ROOT can change its length, turning "ß" into "SS", unlike
        // the per-character uppercasing used above.
        StringBuilder pureEn = new StringBuilder();
        for (int i = 0, len = input.length(); i < len; i++) {
            char ch = input.charAt(i);
            if (Character.isLetterOrDigit(ch)) pureEn.append(ch);
        }
        return pureEn.toString().toUpperCase(Locale.ROOT);
    }
}
