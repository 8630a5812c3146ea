/*
 * Builds one of the two transliterators of PinyinInitialsUtil on first use: 0 gives Latin-ASCII,
 * which strips accents and tone marks, 1 gives Han-Latin, which turns Chinese characters into
 * pinyin syllables separated by spaces.
 */
package unnamed;

import android.icu.text.Transliterator;

import kotlin.jvm.functions.Function0;

public final class TransliteratorFactory implements Function0<Transliterator> {
    public final int which;

    public TransliteratorFactory(int which) {
        this.which = which;
    }

    @Override
    public Transliterator invoke() {
        return Transliterator.getInstance(which == 0 ? "Latin-ASCII" : "Han-Latin");
    }
}
