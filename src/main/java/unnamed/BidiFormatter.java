/*
 * Wraps text so that it displays with the right direction inside a left-to-right or right-to-left
 * context. unicodeWrap asks a DirectionHeuristic whether the whole string is right-to-left. When
 * that differs from the context, it adds an embedding pair, and it appends Unicode marks chosen by
 * getLeadingMark and getTrailingMark. Those mark methods use DirectionalityEstimator, which walks
 * the text forwards or backwards and tracks embedding levels to find the direction at the start or
 * the end. Instances are immutable, and Builder hands out one of two shared instances when the
 * flags and heuristic keep their defaults.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.Locale;

public final class BidiFormatter {

    /**
     * Heuristic used by the shared default instances and by the unicodeWrap overloads that take no
     * heuristic; Builder.build compares against it by identity.
     */
    public static final DirectionHeuristic DEFAULT_TEXT_DIRECTION_HEURISTIC = DirectionHeuristics.FIRST_STRONG_LTR;

    /**
     * Direction codes returned by the estimator scans: -1 for left-to-right, +1 for right-to-left,
     * and 0 when no strong character decides it.
     */
    static final int DIR_LTR = -1;

    static final int DIR_RTL = +1;

    static final int DIR_UNKNOWN = 0;

    /**
     * Bit 2 is the stereo-reset flag tested by isStereoResetEnabled, so default instances have it
     * on and emit a leading mark whenever they isolate.
     */
    private static final int DEFAULT_FLAGS = 2;

    /**
     * Left-to-right mark U+200E, with the right-to-left mark U+200F below it; these zero-width
     * characters are emitted to keep the wrapped text from changing the direction of its
     * surroundings.
     */
    public static final String LRM_STRING = Character.toString('\u200E');

    public static final String RLM_STRING = Character.toString('\u200F');

    /**
     * Shared instances returned by Builder.build when flags and heuristic are unchanged, one for
     * each context direction.
     */
    public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false, DEFAULT_FLAGS,
            DEFAULT_TEXT_DIRECTION_HEURISTIC);

    public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true, DEFAULT_FLAGS,
            DEFAULT_TEXT_DIRECTION_HEURISTIC);

    public BidiFormatter(boolean isRtlContext, int flags,
            DirectionHeuristic heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        textDirectionHeuristic = heuristic;
    }

    /**
     * Cursor over one CharSequence, with charIndex shared by the forward and backward steps; each
     * scan method resets charIndex before it starts. In HTML mode, tags and entities are read as
     * whitespace.
     */
    public static class DirectionalityEstimator {

        /**
         * Directionality of code points below 0x700, filled once by the static block so that
         * common characters skip the Character lookup.
         */
        public static final byte[] DIR_TYPE_CACHE = new byte[0x700];
        /**
         * Position of the next char read forwards; previousDirectionality reads the char just
         * before it.
         */
        public int charIndex;
        /**
         * Last char read; the skip methods restore it to the delimiter when no match is found.
         */
        public char lastChar;
        public final CharSequence text;
        public final boolean isHtml;
        public final int length;

        static {
            for (int i = 0; i < 0x700; i++)
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
        }

        public DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            length = text.length();
        }

        /** Directionality of a character, cached for the lower code points. */
        public static byte getCachedDirectionality(char c) {
            return c < DIR_TYPE_CACHE.length ? DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
        }

        /** Advances the index backwards and returns the Unicode directionality code of that character. */
        public byte previousDirectionality() {
            lastChar = text.charAt(charIndex - 1);
            // A low surrogate ends a supplementary pair, so the whole code point is read and
            // charIndex moves back by two; the HTML checks are not applied to it.
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, charIndex);
                charIndex -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            } else {
                // Decremented before the skip helpers run, so they save and restore an index that
                // points at the '>' or ';' itself.
                --charIndex;
                byte dir = getCachedDirectionality(lastChar);
                if (isHtml) {
                    if (lastChar == '>')
                        // The html is a tag, skip to the matching '<'.
                        return skipTagBackward();

                    if (lastChar == ';')
                        // The html is a character entity, skip to the matching '&'
                        return skipEntityBackward();
                }
                return dir;
            }
        }

        /** Advances the index forwards and returns the Unicode directionality code of that character. */
        public byte nextDirectionality() {
            lastChar = text.charAt(charIndex);
            // A high surrogate starts a pair, so the full code point is read and charIndex moves
            // forward by two.
            if (Character.isHighSurrogate(lastChar)) {
                int codePoint = Character.codePointAt(text, charIndex);
                charIndex += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            } else {
                // Incremented first, so skipTagForward starts reading just after the '<' and can
                // restore to that spot.
                ++charIndex;
                byte dir = getCachedDirectionality(lastChar);
                if (isHtml) {
                    if (lastChar == '<')
                        // The html is a tag, skip to the matching '>'.
                        return skipTagForward();

                    if (lastChar == '&')
                        // The html is a character entity, skip to the matching ';'.
                        return skipEntityForward();
                }
                return dir;
            }
        }

        /**
         * Returns the direction of the first strong character outside any embedding, or the
         * direction of the embedding that holds the first non-neutral character.
         */
        public int getEntryDirection() {
            // Forward pass: a strong character at level 0 decides the result at once. Otherwise
            // the loop stops at the first non-neutral character inside an embedding and records
            // its level. Example: RLE, 'a', PDF gives level 1 at 'a', so firstNonEmptyLevel is 1
            // and levelDir from the RLE is right-to-left, and the result is +1.
            charIndex = 0;
            int firstNonEmptyLevel = 0;
            int levelDir = DIR_UNKNOWN;
            int level = 0;
            while (charIndex < length && firstNonEmptyLevel == 0) {
                switch (nextDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (level == 0) {
                            return DIR_LTR;
                        }
                        firstNonEmptyLevel = level;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (level == 0) {
                            return DIR_RTL;
                        }
                        firstNonEmptyLevel = level;
                        break;
                    // Boundary neutrals are skipped without ending the scan or changing the level.
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        ++level;
                        levelDir = DIR_LTR;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        ++level;
                        levelDir = DIR_RTL;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        --level;
                        levelDir = DIR_UNKNOWN;
                        break;
                    // At level 0 this leaves firstNonEmptyLevel at 0 and the scan goes on; inside
                    // an embedding any such character, even a space, ends the scan.
                    default:
                        firstNonEmptyLevel = level;
                        break;
                }
            }
            // Covers empty text, and text made only of neutrals at level 0.
            if (firstNonEmptyLevel == 0) {
                return DIR_UNKNOWN;
            }

            // levelDir is unknown when a PDF followed the last initiator. Example: LRE, RLE, PDF,
            // 'a' ends at level 1 with levelDir unknown. Going back, the PDF raises the level to
            // 2, the RLE lowers it to 1, and the LRE matches level 1, giving -1.
            if (levelDir != DIR_UNKNOWN) {
                return levelDir;
            }

            // Scan backwards for the embedding that opened the first non-empty level.
            while (charIndex > 0) {
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (firstNonEmptyLevel == level) return DIR_LTR;
                        --level;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (firstNonEmptyLevel == level) return DIR_RTL;
                        --level;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        ++level;
                        break;
                    default:
                        break;
                }
            }
            return DIR_UNKNOWN;
        }

        /**
         * Returns the direction of the last strong character outside any embedding, or the
         * direction of the embedding that holds the last non-neutral character.
         */
        public int getExitDirection() {
            // Backward pass: a strong character at level 0 decides the result. Otherwise
            // lastNonEmptyLevel keeps the level of the last non-neutral character, and the
            // initiator found at that level gives the answer; a PDF raises the level and an
            // initiator lowers it. Example: RLE, 'a', PDF read backwards: the PDF sets level 1,
            // 'a' sets lastNonEmptyLevel to 1, and the RLE returns +1.
            charIndex = length;
            int level = 0;
            int lastNonEmptyLevel = 0;
            while (charIndex > 0) {
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (level == 0) return DIR_LTR;
                        if (lastNonEmptyLevel == 0) {
                            lastNonEmptyLevel = level;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (level == 0) return DIR_RTL;
                        if (lastNonEmptyLevel == 0) {
                            lastNonEmptyLevel = level;
                        }
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        // While lastNonEmptyLevel is still 0, an initiator at level 0 also decides
                        // the result, for example an unclosed LRE followed only by neutrals.
                        if (lastNonEmptyLevel == level) return DIR_LTR;
                        --level;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastNonEmptyLevel == level) return DIR_RTL;
                        --level;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        ++level;
                        break;
                    default:
                        if (lastNonEmptyLevel == 0) {
                            lastNonEmptyLevel = level;
                        }
                        break;
                }
            }
            return DIR_UNKNOWN;
        }

        /**
         * Advances the index backwards past the entity the index is currently at. The index is assumed
         * to be at the ';' that ends the entity definition.
         */
        public final byte skipEntityBackward() {
            // Walks left looking for '&'. Reaching another ';' or the start first means this ';'
            // did not end an entity, so the index and lastChar are put back and the ';' counts as
            // a neutral.
            int savedCharIndex = charIndex;
            while (charIndex > 0) {
                lastChar = text.charAt(--charIndex);
                if (lastChar == '&') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (lastChar == ';') {
                    break;
                }
            }
            charIndex = savedCharIndex;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Advances the index forwards past the entity the index is currently at. The index is assumed to
         * be at an '&' that starts the entity definition.
         */
        public final byte skipEntityForward() {
            // Consumes up to and including the next ';', or to the end of the text if there is
            // none; either way the entity counts as whitespace.
            while (charIndex < length && (lastChar = text.charAt(charIndex++)) != ';') {}
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Skips a tag backwards. The index is assumed to be at the '>' that ends the tag.
         */
        public final byte skipTagBackward() {
            int savedCharIndex = charIndex;
            while (charIndex > 0) {
                lastChar = text.charAt(--charIndex);
                if (lastChar == '<') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (lastChar == '>') {
                    break;
                }
                // A quoted attribute value is skipped as a whole, so a '<' or '>' inside quotes
                // does not end the search.
                if (lastChar == '"' || lastChar == '\'') {
                    // Advance to the opening quote.
                    char quote = lastChar;
                    do {
                        if (charIndex <= 0) {
                            break;
                        }
                        lastChar = text.charAt(--charIndex);
                    } while (lastChar != quote);
                }
            }
            // No matching '<' was found, either because another '>' or the start came first, so
            // this '>' is read as an ordinary neutral.
            charIndex = savedCharIndex;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Skips a tag forwards. The index is assumed to be just after the '<' that starts the tag.
         */
        public final byte skipTagForward() {
            int savedCharIndex = charIndex;
            while (charIndex < length) {
                lastChar = text.charAt(charIndex++);
                if (lastChar == '>') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (lastChar == '"' || lastChar == '\'') {
                    // Advance to the closing quote.
                    char quote = lastChar;
                    do {
                        if (charIndex >= length) {
                            break;
                        }
                        lastChar = text.charAt(charIndex++);
                    } while (lastChar != quote);
                }
            }
            // Unlike an entity, an unterminated tag is not consumed: the index returns to just
            // after the '<'.
            charIndex = savedCharIndex;
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }
    }

    /**
     * Direction of the surrounding text into which wrapped strings are inserted; it decides both
     * the embedding and which mark is used.
     */
    public final boolean isRtlContext;
    public final int flags;
    public final DirectionHeuristic textDirectionHeuristic;

    /**
     * Builds a fresh estimator in plain-text mode, so markup characters are read as ordinary
     * characters.
     */
    public static int getEntryDir(CharSequence str) {
        return new DirectionalityEstimator(str, false /* isHtml */).getEntryDirection();
    }

    public static int getExitDir(CharSequence str) {
        return new DirectionalityEstimator(str, false /* isHtml */).getExitDirection();
    }

    /**
     * Builder picks up the default locale's direction, so with the default settings this returns
     * one of the shared instances.
     */
    public static BidiFormatter defaultInstance() {
        return new BidiFormatter.Builder().build();
    }

    public static boolean isRtlLocale(Locale locale) {
        return LayoutDirections.fromLocale(locale) == 1;
    }

    public boolean isStereoResetEnabled() {
        return (flags & 2) != 0;
    }

    public final String getTrailingMark(CharSequence str, DirectionHeuristic heuristic) {
        final boolean isRtl = heuristic.isRtl(str, 0, str.length());
        // In an LTR context, an LRM is needed when the string is RTL overall or ends RTL, so that
        // following text does not attach to it. An RTL context mirrors this with an RLM. Otherwise
        // the result is empty.
        if (!isRtlContext && (isRtl || getExitDir(str) == DIR_RTL)) {
            return LRM_STRING;
        } else if (isRtlContext && (!isRtl || getExitDir(str) == DIR_LTR)) {
            return RLM_STRING;
        } else {
            return "";
        }
    }

    public final String getLeadingMark(CharSequence str, DirectionHeuristic heuristic) {
        final boolean isRtl = heuristic.isRtl(str, 0, str.length());
        // Same rule as the trailing mark but checks how the string starts, using the entry scan
        // instead of the exit scan.
        if (!isRtlContext && (isRtl || getEntryDir(str) == DIR_RTL)) {
            return LRM_STRING;
        } else if (isRtlContext && (!isRtl || getEntryDir(str) == DIR_LTR)) {
            return RLM_STRING;
        } else {
            return "";
        }
    }

    /**
     * Starts from the default locale's direction, the default flags and the default heuristic;
     * only these three fields feed build.
     */
    public static final class Builder {
        public boolean isRtlContext;
        public int flags;
        public DirectionHeuristic textDirectionHeuristic;

        public Builder() {
            initialize(isRtlLocale(Locale.getDefault()));
        }

        public static BidiFormatter getDefaultInstanceFromContext(boolean isRtlContext) {
            return isRtlContext ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE;
        }

        public BidiFormatter build() {
            // Identity comparison with the defaults; any other flags value or heuristic gets a new
            // instance.
            if (flags == DEFAULT_FLAGS && textDirectionHeuristic == DEFAULT_TEXT_DIRECTION_HEURISTIC) {
                return getDefaultInstanceFromContext(isRtlContext);
            }
            return new BidiFormatter(isRtlContext, flags, textDirectionHeuristic);
        }

        public final void initialize(boolean isRtlContext) {
            this.isRtlContext = isRtlContext;
            textDirectionHeuristic = DEFAULT_TEXT_DIRECTION_HEURISTIC;
            flags = DEFAULT_FLAGS;
        }
    }

    /**
     * Uses this instance's heuristic with isolation on, so a trailing mark is always considered.
     */
    public String unicodeWrap(String str) {
        return unicodeWrap(str, textDirectionHeuristic, true);
    }

    public String unicodeWrap(String str, DirectionHeuristic heuristic, boolean isolate) {
        // A null input gives null back instead of throwing.
        if (str == null) {
            return null;
        }
        return unicodeWrap((CharSequence) str, heuristic, isolate).toString();
    }

    public CharSequence unicodeWrap(CharSequence str) {
        return unicodeWrap(str, textDirectionHeuristic, true);
    }

    public CharSequence unicodeWrap(CharSequence str, DirectionHeuristic heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        // The overall direction decides the embedding, and the marks are computed with a fixed RTL
        // or LTR heuristic matching it rather than the caller's heuristic.
        final boolean isRtl = heuristic.isRtl(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The leading mark needs both the stereo-reset flag and isolation; the trailing mark needs
        // only isolation.
        if (isStereoResetEnabled() && isolate) {
            // Insert start mark.
            result.append(getLeadingMark(str, isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR));
        }

        // Example: RTL text in an LTR context becomes U+202B, the text, then U+202C; text whose
        // direction matches the context gets no embedding.
        if (isRtl != isRtlContext) {
            // Embed the text in its own direction and pop the direction at the end.
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(str);
            result.append('\u202C');
        } else {
            // Apply no markup.
            result.append(str);
        }

        if (isolate) {
            // Insert end mark.
            result.append(getTrailingMark(str, isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR));
        }
        return result;
    }
}
