/*
 * Converts and adjusts colors packed as 32-bit ARGB ints: it reads and packs channels, converts to
 * and from HSL, parses color strings, swaps the red and blue bytes for the native order, and
 * lightens, darkens, blends or inverts colors. parseColor turns text into ARGB and raises an error
 * through WDErreurManager when no form matches. toHsl returns {h, s, l} while hslToRgb takes (h,
 * l, s), so adjustHsl and getShade reorder the array before converting back. Color2 instances come
 * from intern2, which shares one object per ARGB value through a weakly-referenced static cache,
 * and getShade advances the static paletteIndex counter shared by all callers.
 */
package fr.pcsoft.wdjava.ui.color;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.support.HexUtils;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class ColorUtil
{
    private static final int SHADE_COUNT = 11;
    private static final double SHADE_STEP = 4.5d;
    /**
     * Lower and upper bounds that getShade clamps a derived lightness into, on the 0–100 HSL
     * scale.
     */
    private static final double MIN_LIGHTNESS = 10.0d;
    private static final double MAX_LIGHTNESS = 92.0d;
    private static final int PALETTE_BASE = 2;
    /**
     * Lookup table read only by index: color names, hex codes, the "RGB(" prefix at 227 and the
     * invalid-color message at 14, whose %1 receives the caller's string. Reordering or inserting
     * entries silently changes what parseColor matches.
     */
    private static final String[] STRINGS = new String[] {
        "#B22222", "DARKORCHID", "#F5FFFA", "DEEPPINK", "CHARTREUSE", "PEACHPUFF", "#A52A2A", "OLIVE",
        "#2F4F4F", "LIGHTCYAN", "OLIVEDRAB", "TURQUOISE", "AZURE", "#48D1CC", "La couleur « %1 » n'est pas valide.", "#DDA0DD",
        "#00FA9A", "BROWN", "SILVER", "#696969", "#AFEEEE", "#B0E0E6", "LIGHTSKYBLUE", "WHEAT",
        "TOMATO", "STEELBLUE", "#9370DB", "#FFDEAD", "IVORY", "#FFEBCD", "#7B68EE", "#7FFF00",
        "#DB7093", "#BC8F8F", "#000080", "DARKSLATEBLUE", "#008080", "#87CEEB", "OLDLACE", "DARKSALMON",
        "#FFFACD", "ORANGE", "LIGHTGREEN", "PALETURQUOISE", "#FF6347", "RED", "DARKMAGENTA", "SPRINGGREEN",
        "LINEN", "#F0FFF0", "#DEB887", "DARKORANGE", "#F5F5DC", "PALEVIOLETRED", "#ADD8E6", "GHOSTWHITE",
        "ROSYBROWN", "MEDIUMVIOLETRED", "#F5DEB3", "#2E8B57", "MIDNIGHTBLUE", "#FFFAF0", "TEAL", "#FFF8DC",
        "AQUAMARINE", "#D2691E", "LAWNGREEN", "SNOW", "#FF7F50", "LIGHTGREY", "#20B2AA", "#FFF0F5",
        "#FAF0E6", "TAN", "#0000CD", "#00CED1", "DARKCYAN", "LIGHTSEAGREEN", "#E9967A", "#00008B",
        "LIME", "DARKGOLDENROD", "#8A2BE2", "PALEGREEN", "LIGHTGRAY", "DIMGREY", "#FFDAB9", "HONEYDEW",
        "ALICEBLUE", "LIGHTGOLDENRODYELLOW", "#98FB98", "#A9A9A9", "#FFE4C4", "PALEGOLDENROD", "#708090", "#006400",
        "#FFFFFF", "MEDIUMSPRINGGREEN", "#000000", "#F5F5F5", "#9932CC", "THISTLE", "MOCCASIN", "#B0C4DE",
        "#FF0000", "#D8BFD8", "FLORALWHITE", "#800080", "BLUE", "PURPLE", "PLUM", "MEDIUMSEAGREEN",
        "#F0E68C", "LIGHTCORAL", "#E6E6FA", "#EEE8AA", "#7CFC00", "BLANCHEDALMOND", "#8B4513", "#CD853F",
        "#9400D3", "DARKGRAY", "SANDYBROWN", "#9ACD32", "#4682B4", "NAVAJOWHITE", "#4169E1", "CRIMSON",
        "#FFE4E1", "YELLOWGREEN", "PINK", "ROYALBLUE", "AQUA", "BISQUE", "MAROON", "NAVY",
        "#FFA500", "LAVENDER", "#FDF5E6", "WHITE", "SKYBLUE", "MEDIUMPURPLE", "GRAY", "LIGHTYELLOW",
        "KHAKI", "#40E0D0", "#FFFF00", "MEDIUMAQUAMARINE", "#008B8B", "CORNFLOWERBLUE", "#808000", "#1E90FF",
        "SEASHELL", "#66CDAA", "ORANGERED", "#FFA07A", "#F08080", "#F0FFFF", "#FFFFF0", "LIGHTBLUE",
        "CYAN", "LIGHTPINK", "GREEN", "#483D8B", "INDIGO", "SLATEGRAY", "#FFEFD5", "FORESTGREEN",
        "LIGHTSLATEGRAY", "#778899", "#DA70D6", "BLACK", "#FFD700", "HOTPINK", "#32CD32", "MEDIUMTURQUOISE",
        "#FFE4B5", "#800000", "#BDB76B", "#D2B48C", "LIGHTSLATEGREY", "#FFB6C1", "FUCHSIA", "#F4A460",
        "POWDERBLUE", "SALMON", "#FF1493", "MAGENTA", "#DCDCDC", "#FAEBD7", "#6A5ACD", "PAPAYAWHIP",
        "#FF00FF", "LAVENDERBLUSH", "SLATEBLUE", "#FF4500", "#00FF7F", "CHOCOLATE", "GREY", "INDIANRED",
        "#228B22", "DARKTURQUOISE", "BLUEVIOLET", "DARKKHAKI", "DARKBLUE", "#FFC0CB", "#00FFFF", "#FFFFE0",
        "YELLOW", "VIOLET", "#ADFF2F", "CORNSILK", "#D3D3D3", "#A0522D", "#556B2F", "MEDIUMBLUE",
        "#FAFAD2", "#0000FF", "#E0FFFF", "#8B0000", "#BA55D3", "LIGHTSTEELBLUE", "#FF69B4", "DIMGRAY",
        "#6495ED", "#FF8C00", "#7FFFD4", "RGB(", "#90EE90", "#00FF00", "DODGERBLUE", "DARKGREY",
        "#4B0082", "BURLYWOOD", "DEEPSKYBLUE", "SIENNA", "#3CB371", "DARKGREEN", "#F8F8FF", "FIREBRICK",
        "DARKVIOLET", "CORAL", "LEMONCHIFFON", "CADETBLUE", "#C0C0C0", "#FFF5EE", "MEDIUMSLATEBLUE", "DARKRED",
        "BEIGE", "#DAA520", "#5F9EA0", "DARKSEAGREEN", "DARKSLATEGREY", "PERU", "DARKSLATEGRAY", "WHITESMOKE",
        "LIMEGREEN", "MEDIUMORCHID", "#87CEFA", "#CD5C5C", "#DC143C", "SEAGREEN", "#C71585", "#FA8072",
        "GOLDENROD", "#6B8E23", "#FFFAFA", "LIGHTSALMON", "#EE82EE", "#00BFFF", "#8FBC8F", "GREENYELLOW",
        "#191970", "MINTCREAM", "#B8860B", "#008000", "ORCHID", "GAINSBORO", "#808080", "ANTIQUEWHITE",
        "MISTYROSE", "GOLD", "SLATEGREY", "DARKOLIVEGREEN", "#F0F8FF", "SADDLEBROWN", "#8B008B"
    };
    /**
     * Base colors that getShade returns directly for cursors below its length and varies in
     * lightness beyond it.
     */
    private static final int[] PALETTE = new int[0];
    /**
     * Cursor used when getShade is called with index 0; each such call reads it and then
     * increments it, so the result depends on earlier calls.
     */
    private static int paletteIndex = 0;
    /**
     * Maps Integer ARGB keys to WeakReference values holding Color2, so a cached color can still
     * be collected once no caller holds it.
     */
    public static final HashMap CACHE = new HashMap( 16 );

    // Computes one 8-bit channel from the two HSL helper values and a hue in degrees.
    private static int hueToChannel( double high , double middle , double hue )
    {
        // A single wrap is enough because hslToRgb passes h ± 120 with h in 0–360, giving a hue
        // between −120 and 480; a hue of exactly 360 is left unchanged and falls into the last
        // branch.
        if ( hue > 360.0d )
            hue -= 360.0d;
        else if ( hue < 0.0d )
            hue += 360.0d;
        double value;
        // Piecewise ramp: 0–60 moves from the first value to the second, 60–180 holds the second,
        // 180–240 moves back, and 240–360 holds the first.
        if ( hue < 60.0d )
            value = high + ( middle - high ) * hue / 60.0d;
        else if ( hue < 180.0d )
            value = middle;
        else if ( hue < 240.0d )
            value = high + ( middle - high ) * ( 240.0d - hue ) / 60.0d;
        else
            value = high;
        // Scales the 0–1 fraction to 0–255 and clamps it, so rounding near the ends cannot leave
        // the byte range.
        int rgb = (int)Math.round( 255.0d * value );
        if ( rgb < 0 )
            rgb = 0;
        else if ( rgb > 255 )
            rgb = 255;
        return rgb;
    }

    /**
     * Returns the argb of the Color2 that ofValue gives for this code; when it gives none, the
     * code is read as a raw color whose red and blue bytes are swapped, with alpha forced opaque.
     */
    public static int indexToColor( int index )
    {
        Color2 color;
        if ( ( color = Color2.ofValue( index ) ) != null )
            return color.getArgb();
        return swapRedBlue( index );
    }

    /**
     * Adds percent × 2.55 to each of red, green and blue, then clamps to 0–255 and keeps alpha.
     * For example, percent 20 adds 51 (the int cast truncates), so red 200 becomes 251, and a
     * negative percent darkens instead.
     */
    public static final int brighten( int argb , int percent )
    {
        int a = getAlpha( argb );
        int r = getRed( argb );
        int g = getGreen( argb );
        int b = getBlue( argb );
        r = (int)( r + percent * 2.55d );
        g = (int)( g + percent * 2.55d );
        b = (int)( b + percent * 2.55d );
        if ( r < 0 )
            r = 0;
        else if ( r > 255 )
            r = 255;
        if ( g < 0 )
            g = 0;
        else if ( g > 255 )
            g = 255;
        if ( b < 0 )
            b = 0;
        else if ( b > 255 )
            b = 255;
        return a << 24 | r << 16 | g << 8 | b;
    }

    /**
     * Lightness comes before saturation in the parameters, unlike toHsl's {h, s, l} result. With
     * zero saturation the color is a gray of l × 255 / 100 in integer math, so l = 50 gives 127
     * for each channel.
     */
    public static int hslToRgb( int h , int l , int s )
    {
        int r;
        int g;
        int b;
        if ( s == 0 )
        {
            b = Math.max( 0 , Math.min( 255 , l * 255 / 100 ) );
            r = b;
            g = b;
        }
        else
        {
            double hueDegrees = h;
            double lightness = l / 100.0;
            double saturation = s / 100.0;
            // q and p are the two values between which hueToChannel moves. For h 0, l 50, s 100, q
            // = 1 and p = 0, so red (hue 120) gives 255, green (hue 0) gives 0 and blue (−120
            // wrapped to 240) gives 0, which yields 0xFFFF0000.
            double q;
            if ( lightness <= 0.5d )
                q = lightness * saturation + lightness;
            else
                q = lightness + saturation - lightness * saturation;
            double p = 2.0d * lightness - q;
            r = hueToChannel( p , q , hueDegrees + 120.0d );
            g = hueToChannel( p , q , hueDegrees );
            b = hueToChannel( p , q , hueDegrees - 120.0d );
        }
        // The result is always fully opaque; callers that need the source alpha, such as
        // adjustHsl, must put it back themselves.
        return 0xFF000000 | ( r & 0xFF ) << 16 | ( g & 0xFF ) << 8 | ( b & 0xFF ) << 0;
    }

    private static final int packArgb( int red , int green , int blue , int alpha )
    {
        // Each channel is masked to its low 8 bits before shifting, so values outside 0–255 wrap
        // rather than spilling into the neighboring byte; for example 300 becomes 44.
        return ( alpha & 0xFF ) << 24 | ( red & 0xFF ) << 16 | ( green & 0xFF ) << 8 | ( blue & 0xFF ) << 0;
    }

    public static int toNativeColor( Color2 color )
    {
        // Goes through toBgr, so a color with zero alpha yields -1 rather than a swapped value.
        return toBgr( color.getArgb() );
    }

    // Parses a hexadecimal color, a prefixed channel list or an entry of the lookup table.
    public static final int parseColor( String colorString )
    {
        // Upper-casing first makes the hex digits, the "RGB(" prefix and the names match whatever
        // case the caller used.
        String normalized = colorString.toUpperCase();
        int length = normalized.length();
        if ( !StringEscaper.isEmpty( normalized ) )
        {
            if ( normalized.charAt( 0 ) == '#' )
            {
                StringBuilder buffer;
                // Short form "#RGB": each digit is doubled. The buffer grows to four and then six
                // digits for green and blue, but packArgb keeps only the low byte, which is the
                // last two digits. So "#ABC" gives AA, BB and CC, the same as "#AABBCC".
                if ( length == 4 )
                {
                    buffer = new StringBuilder( 2 );
                    buffer.append( normalized.charAt( 1 ) ).append( normalized.charAt( 1 ) );
                    int red = (int)HexUtils.parseHexLong( buffer.toString() );
                    buffer.setCharAt( 0 , normalized.charAt( 2 ) );
                    buffer.setCharAt( 1 , normalized.charAt( 2 ) );
                    buffer.append( normalized.charAt( 2 ) ).append( normalized.charAt( 2 ) );
                    int green = (int)HexUtils.parseHexLong( buffer.toString() );
                    buffer.setCharAt( 0 , normalized.charAt( 3 ) );
                    buffer.setCharAt( 1 , normalized.charAt( 3 ) );
                    buffer.append( normalized.charAt( 3 ) ).append( normalized.charAt( 3 ) );
                    int blue = (int)HexUtils.parseHexLong( buffer.toString() );
                    return packArgb( red , green , blue , 255 );
                }
                // Any other length after '#' falls through to the error at the end.
                if ( length == 7 )
                {
                    return packArgb( (int)HexUtils.parseHexLong( normalized.substring( 1 , 3 ) ) , (int)HexUtils.parseHexLong( normalized.substring( 3 , 5 ) ) , (int)HexUtils.parseHexLong( normalized.substring( 5 , 7 ) ) , 255 );
                }
            }
            else if ( normalized.startsWith( STRINGS[227] ) )
            {
                int[] channels = new int[3];
                int index = 0;
                StringBuilder buffer = new StringBuilder( 3 );
                // Scanning starts after the four-character prefix and collects digits; the first
                // non-digit ends the current channel's number.
                for ( int i = 4; i < length; ++i )
                {
                    char current = normalized.charAt( i );
                    if ( Character.isDigit( current ) )
                    {
                        buffer.append( current );
                        continue;
                    }
                    channels[index] = NumberParser.parseInt( buffer.toString() );
                    if ( current == '%' )
                    {
                        // A percentage is scaled to 0–255 with truncation, so 50% becomes 127. The
                        // index then moves past the '%' so that the separator test below reads the
                        // next character.
                        channels[index] = (int)( channels[index] / 100.0 * 255.0 );
                        ++i;
                    }
                    // Commas are accepted only after the first two channels; the third number must
                    // be followed by ')' as the very last character. Any other layout, including
                    // spaces, breaks out of the loop and leads to the error.
                    if ( normalized.charAt( i ) == ',' && index < 2 )
                    {
                        ++index;
                        buffer.setLength( 0 );
                        continue;
                    }
                    if ( normalized.charAt( i ) != ')' || index != 2 || i != length - 1 )
                        break;
                    return packArgb( channels[0] , channels[1] , channels[2] , 255 );
                }
            }
            else
            {
                // Each pair maps a name to a second string that goes back through parseColor, so
                // the target may be any accepted form. Several names share the same target. The
                // table is rebuilt on every call that reaches this branch.
                String[][] colorMap = new String[][] { { STRINGS[88] , STRINGS[284] }, { STRINGS[279] , STRINGS[189] }, { STRINGS[132] , STRINGS[206] }, { STRINGS[64] , STRINGS[226] }, { STRINGS[12] , STRINGS[157] },
                { STRINGS[248] , STRINGS[52] }, { STRINGS[133] , STRINGS[92] }, { STRINGS[171] , STRINGS[98] }, { STRINGS[117] , STRINGS[29] }, { STRINGS[108] , STRINGS[217] },
                { STRINGS[202] , STRINGS[82] }, { STRINGS[17] , STRINGS[6] }, { STRINGS[233] , STRINGS[50] }, { STRINGS[243] , STRINGS[250] }, { STRINGS[4] , STRINGS[31] },
                { STRINGS[197] , STRINGS[65] }, { STRINGS[241] , STRINGS[68] }, { STRINGS[149] , STRINGS[224] }, { STRINGS[211] , STRINGS[63] }, { STRINGS[127] , STRINGS[260] },
                { STRINGS[160] , STRINGS[206] }, { STRINGS[204] , STRINGS[79] }, { STRINGS[76] , STRINGS[148] }, { STRINGS[81] , STRINGS[274] }, { STRINGS[121] , STRINGS[91] },
                { STRINGS[231] , STRINGS[91] }, { STRINGS[237] , STRINGS[95] }, { STRINGS[203] , STRINGS[178] }, { STRINGS[46] , STRINGS[286] }, { STRINGS[283] , STRINGS[214] },
                { STRINGS[51] , STRINGS[225] }, { STRINGS[1] , STRINGS[100] }, { STRINGS[247] , STRINGS[219] }, { STRINGS[39] , STRINGS[78] }, { STRINGS[251] , STRINGS[270] },
                { STRINGS[35] , STRINGS[163] }, { STRINGS[254] , STRINGS[8] }, { STRINGS[252] , STRINGS[8] }, { STRINGS[201] , STRINGS[75] }, { STRINGS[240] , STRINGS[120] },
                { STRINGS[3] , STRINGS[186] }, { STRINGS[234] , STRINGS[269] }, { STRINGS[223] , STRINGS[19] }, { STRINGS[85] , STRINGS[19] }, { STRINGS[230] , STRINGS[151] },
                { STRINGS[239] , STRINGS[0] }, { STRINGS[106] , STRINGS[61] }, { STRINGS[167] , STRINGS[200] }, { STRINGS[182] , STRINGS[192] }, { STRINGS[277] , STRINGS[188] },
                { STRINGS[55] , STRINGS[238] }, { STRINGS[281] , STRINGS[172] }, { STRINGS[264] , STRINGS[249] }, { STRINGS[142] , STRINGS[278] }, { STRINGS[198] , STRINGS[278] },
                { STRINGS[162] , STRINGS[275] }, { STRINGS[271] , STRINGS[210] }, { STRINGS[87] , STRINGS[49] }, { STRINGS[173] , STRINGS[222] }, { STRINGS[199] , STRINGS[259] },
                { STRINGS[164] , STRINGS[232] }, { STRINGS[28] , STRINGS[158] }, { STRINGS[144] , STRINGS[112] }, { STRINGS[137] , STRINGS[114] }, { STRINGS[193] , STRINGS[71] },
                { STRINGS[66] , STRINGS[116] }, { STRINGS[242] , STRINGS[40] }, { STRINGS[159] , STRINGS[54] }, { STRINGS[113] , STRINGS[156] }, { STRINGS[9] , STRINGS[218] },
                { STRINGS[89] , STRINGS[216] }, { STRINGS[42] , STRINGS[228] }, { STRINGS[84] , STRINGS[212] }, { STRINGS[69] , STRINGS[212] }, { STRINGS[161] , STRINGS[181] },
                { STRINGS[267] , STRINGS[155] }, { STRINGS[77] , STRINGS[70] }, { STRINGS[22] , STRINGS[258] }, { STRINGS[168] , STRINGS[169] }, { STRINGS[180] , STRINGS[169] },
                { STRINGS[221] , STRINGS[103] }, { STRINGS[143] , STRINGS[207] }, { STRINGS[80] , STRINGS[229] }, { STRINGS[256] , STRINGS[174] }, { STRINGS[48] , STRINGS[72] },
                { STRINGS[187] , STRINGS[192] }, { STRINGS[134] , STRINGS[177] }, { STRINGS[147] , STRINGS[153] }, { STRINGS[215] , STRINGS[74] }, { STRINGS[257] , STRINGS[220] },
                { STRINGS[141] , STRINGS[26] }, { STRINGS[111] , STRINGS[236] }, { STRINGS[246] , STRINGS[30] }, { STRINGS[97] , STRINGS[16] }, { STRINGS[175] , STRINGS[13] },
                { STRINGS[57] , STRINGS[262] }, { STRINGS[60] , STRINGS[272] }, { STRINGS[273] , STRINGS[2] }, { STRINGS[280] , STRINGS[128] }, { STRINGS[102] , STRINGS[176] },
                { STRINGS[125] , STRINGS[27] }, { STRINGS[135] , STRINGS[34] }, { STRINGS[38] , STRINGS[138] }, { STRINGS[7] , STRINGS[150] }, { STRINGS[10] , STRINGS[265] },
                { STRINGS[41] , STRINGS[136] }, { STRINGS[154] , STRINGS[195] }, { STRINGS[276] , STRINGS[170] }, { STRINGS[93] , STRINGS[115] }, { STRINGS[83] , STRINGS[90] },
                { STRINGS[43] , STRINGS[20] }, { STRINGS[53] , STRINGS[32] }, { STRINGS[191] , STRINGS[166] }, { STRINGS[5] , STRINGS[86] }, { STRINGS[253] , STRINGS[119] },
                { STRINGS[130] , STRINGS[205] }, { STRINGS[110] , STRINGS[15] }, { STRINGS[184] , STRINGS[21] }, { STRINGS[109] , STRINGS[107] }, { STRINGS[45] , STRINGS[104] },
                { STRINGS[56] , STRINGS[33] }, { STRINGS[131] , STRINGS[126] }, { STRINGS[285] , STRINGS[118] }, { STRINGS[185] , STRINGS[263] }, { STRINGS[122] , STRINGS[183] },
                { STRINGS[261] , STRINGS[59] }, { STRINGS[152] , STRINGS[245] }, { STRINGS[235] , STRINGS[213] }, { STRINGS[18] , STRINGS[244] }, { STRINGS[140] , STRINGS[37] },
                { STRINGS[194] , STRINGS[190] }, { STRINGS[165] , STRINGS[94] }, { STRINGS[282] , STRINGS[94] }, { STRINGS[67] , STRINGS[266] }, { STRINGS[47] , STRINGS[196] },
                { STRINGS[25] , STRINGS[124] }, { STRINGS[73] , STRINGS[179] }, { STRINGS[62] , STRINGS[36] }, { STRINGS[101] , STRINGS[105] }, { STRINGS[24] , STRINGS[44] },
                { STRINGS[11] , STRINGS[145] }, { STRINGS[209] , STRINGS[268] }, { STRINGS[23] , STRINGS[58] }, { STRINGS[139] , STRINGS[96] }, { STRINGS[255] , STRINGS[99] },
                { STRINGS[208] , STRINGS[146] }, { STRINGS[129] , STRINGS[123] } };
                // Linear search on the exact upper-cased name; the first match returns, and a miss
                // falls through to the error.
                int i = 0;
                for ( int len = colorMap.length; i < len; ++i )
                    if ( normalized.equals( colorMap[i][0] ) )
                        return parseColor( colorMap[i][1] );
            }
        }
        // Reached when the string is empty or no form matched. The message gets the caller's
        // original, un-upper-cased text, and 0 is returned after raising.
        WDErreurManager.raiseError( MessageResources.getMessage( STRINGS[14] , colorString ) );
        return 0;
    }

    public static final int adjustHsl( int argb , int dHue , int dSaturation , int dLightness )
    {
        int alpha = getAlpha( argb );
        int[] hsl = toHsl( argb );
        // The hue wraps with % 360 and is then clamped. A negative sum is not wrapped forward: hue
        // 10 with dHue −30 gives −20, which is clamped to 0. Saturation and lightness are clamped
        // to 0–100.
        hsl[0] = Math.max( 0 , Math.min( 360 , ( hsl[0] + dHue ) % 360 ) );
        hsl[1] = Math.max( 0 , Math.min( 100 , hsl[1] + dSaturation ) );
        hsl[2] = Math.max( 0 , Math.min( 100 , hsl[2] + dLightness ) );
        // & binds tighter than |, so only the RGB bits of the opaque hslToRgb result are kept and
        // the original alpha is put back on top.
        return alpha << 24 | hslToRgb( hsl[0] , hsl[2] , hsl[1] ) & 0xFFFFFF;
    }

    public static Color2 blend( int argb1 , int argb2 , int percent )
    {
        // The weight applies to the first color and its complement to the second, so 100 returns
        // argb1's channels and 0 returns argb2's. At 25, channels 200 and 100 blend to 50 + 75 =
        // 125.
        double weight = percent / 100.0d;
        int b = (int)( getBlue( argb1 ) * weight + getBlue( argb2 ) * ( 1.0d - weight ) );
        int g = (int)( getGreen( argb1 ) * weight + getGreen( argb2 ) * ( 1.0d - weight ) );
        int r = (int)( getRed( argb1 ) * weight + getRed( argb2 ) * ( 1.0d - weight ) );
        // Only the upper bound is clamped; the result is always built with alpha 255 whatever the
        // inputs' alpha.
        b = b > 255 ? 255 : b;
        g = g > 255 ? 255 : g;
        r = r > 255 ? 255 : r;
        return new Color2( r , g , b , 255 );
    }

    /**
     * Alpha is ignored, so a fully transparent 0x00000000 also counts as black.
     */
    public static final boolean isBlack( int argb )
    {
        return getRed( argb ) == 0 && getGreen( argb ) == 0 && getBlue( argb ) == 0;
    }

    public static final Color2 intern2( int argb )
    {
        // Boxed key for the map; equal ARGB values find the same entry.
        Integer key = new Integer( argb );
        WeakReference reference = (WeakReference)CACHE.get( key );
        Color2 color;
        if ( reference != null )
        {
            // The referent may have been collected since it was stored, so a null here means the
            // entry is stale and a new instance replaces it.
            color = (Color2)reference.get();
            if ( color != null )
                return color;
        }
        color = new Color2( argb );
        CACHE.put( key , new WeakReference( color ) );
        // Every fifth insertion, drop entries whose color has been collected.
        if ( CACHE.size() % 5 == 0 )
            for ( Iterator it = CACHE.keySet().iterator(); it.hasNext(); )
            {
                // Entries are removed through the iterator, which avoids a
                // ConcurrentModificationException during the sweep.
                Object keyObject = it.next();
                if ( ( (WeakReference)CACHE.get( keyObject ) ).get() == null )
                    it.remove();
            }
        return color;
    }

    public static int invert( int argb )
    {
        // Each channel is mirrored around 255 and alpha is kept: 0xFF102030 becomes 0xFFEFDFCF.
        int r = 255 - getRed( argb );
        int g = 255 - getGreen( argb );
        int b = 255 - getBlue( argb );
        return ( getAlpha( argb ) & 0xFF ) << 24 | ( r & 0xFF ) << 16 | ( g & 0xFF ) << 8 | ( b & 0xFF ) << 0;
    }

    // Returns a palette color; past the end of the palette, the base color's lightness is varied.
    public static final int getShade( int index )
    {
        // Index 0 means "next shade" and draws from paletteIndex; other indexes are 1-based, and
        // any negative cursor is clamped to 0.
        int cursor = index - 1;
        if ( cursor == -1 )
            cursor = paletteIndex++;
        if ( cursor < 0 )
            cursor = 0;
        int color;
        double lightness;
        if ( cursor < PALETTE.length )
            color = PALETTE[cursor];
        else
        {
            int basePosition = cursor % PALETTE.length;
            color = PALETTE[basePosition];
            int[] hsl = toHsl( color );
            // The number of whole passes over the palette, modulo 11, picks the variant. Step 0
            // keeps the base color, steps 1–2 raise lightness by 4.5 each, and steps 3–10 lower it
            // by (step − 2) × 4.5. With lightness 50, step 4 gives 41.
            int step = cursor / PALETTE.length % 11;
            if ( step != 0 )
            {
                if ( step <= 2 )
                    lightness = hsl[2] + step * 4.5d;
                else
                    lightness = hsl[2] - ( step - 2 ) * 4.5d;
                if ( lightness >= MAX_LIGHTNESS )
                    lightness = MAX_LIGHTNESS;
                if ( lightness < MIN_LIGHTNESS )
                    lightness = MIN_LIGHTNESS;
                // Lightness is truncated to an int, and the call reorders the HSL values into
                // hslToRgb's (h, l, s) form.
                color = hslToRgb( hsl[0] , (int)lightness , hsl[1] );
            }
        }
        return color;
    }

    public static final Color2 darken( int argb )
    {
        // A match from NamedColors takes precedence. Otherwise 64 is taken from each channel with
        // a floor of 0, so 0x80 becomes 0x40, alpha is kept and the result is interned.
        Color2 named = NamedColors.darkerOf( argb );
        if ( named == null )
        {
            int r = Math.max( 0 , getRed( argb ) - 64 );
            int g = Math.max( 0 , getGreen( argb ) - 64 );
            int b = Math.max( 0 , getBlue( argb ) - 64 );
            named = intern2( packArgb( r , g , b , getAlpha( argb ) ) );
        }
        return named;
    }

    public static int swapRedBlue( int argb )
    {
        // The low byte moves to bits 16–23 and bits 16–23 move down, while 65280 (0xFF00) keeps
        // green in place. Alpha is forced to 0xFF, so 0x000000FF becomes 0xFFFF0000.
        return 0xFF000000 | ( argb & 0xFF ) << 16 | ( argb & 65280 ) | ( argb & 0xFF0000 ) >> 16;
    }

    public static final int getBlue( int argb )
    {
        // Each channel getter shifts its byte down and masks it. The mask also removes sign
        // extension from the arithmetic shift, which matters for alpha when the top bit is set.
        return argb >> 0 & 0xFF;
    }

    public static Color2 lighten( int argb )
    {
        // Mirrors darken: a NamedColors match is used first, otherwise 64 is added to each channel
        // up to 255, alpha is kept and the result is interned.
        Color2 named = NamedColors.lighterOf( argb );
        if ( named == null )
        {
            int r = Math.min( 255 , getRed( argb ) + 64 );
            int g = Math.min( 255 , getGreen( argb ) + 64 );
            int b = Math.min( 255 , getBlue( argb ) + 64 );
            named = intern2( packArgb( r , g , b , getAlpha( argb ) ) );
        }
        return named;
    }

    public static final int getGreen( int argb )
    {
        return argb >> 8 & 0xFF;
    }

    public static final boolean isWhiteOrBlack( int argb )
    {
        // Exact comparison with 0xFFFFFFFF and 0xFF000000, so only opaque white or black
        // qualifies, unlike isWhite and isBlack, which ignore alpha.
        return argb == -1 || argb == -16777216;
    }

    public static final int getAlpha( int argb )
    {
        return argb >> 24 & 0xFF;
    }

    public static final boolean isWhite( int argb )
    {
        return getRed( argb ) == 255 && getGreen( argb ) == 255 && getBlue( argb ) == 255;
    }

    public static final boolean isDark( int argb )
    {
        // A single channel at or below 128 is enough, so pure yellow 0xFFFF00 counts as dark
        // because its blue is 0.
        return getRed( argb ) <= 128 || getGreen( argb ) <= 128 || getBlue( argb ) <= 128;
    }

    // A fully transparent color maps to -1.
    public static int toBgr( int argb )
    {
        if ( getAlpha( argb ) == 0 )
            return -1;
        // Red and blue trade places and the alpha byte is dropped: 0xFF112233 becomes 0x00332211.
        // Because every swapped result has a zero top byte, it can never equal -1.
        return ( argb & 0xFF0000 ) >> 16 | ( argb & 65280 ) | ( argb & 0xFF ) << 16;
    }

    public static final int getRed( int argb )
    {
        return argb >> 16 & 0xFF;
    }

    public static int[] toHsl( int argb )
    {
        double red = getRed( argb ) / 255.0d;
        double green = getGreen( argb ) / 255.0d;
        double blue = getBlue( argb ) / 255.0d;
        double cmin = Math.min( red , Math.min( green , blue ) );
        double cmax = Math.max( red , Math.max( green , blue ) );
        double delta = cmax - cmin;
        double sum = cmax + cmin;
        // Lightness is the midpoint of the largest and smallest channel; equal channels mean a
        // gray with hue and saturation 0.
        double lightness = sum / 2.0d;
        double hue;
        double saturation;
        if ( cmax == cmin )
        {
            hue = 0.0d;
            saturation = 0.0d;
        }
        else
        {
            if ( lightness <= 0.5d )
                saturation = delta / sum;
            else
                saturation = delta / ( 2.0d - sum );
            double deltaRed = ( cmax - red ) / delta;
            double deltaGreen = ( cmax - green ) / delta;
            double deltaBlue = ( cmax - blue ) / delta;
            // The hue depends on which channel is largest. Pure red gives 60 × (6 + 1 − 1) = 360,
            // which the % 360 below turns into 0; pure green gives 60 × (2 + 1 − 1) = 120.
            if ( red == cmax )
                hue = 60.0d * ( 6.0d + deltaBlue - deltaGreen );
            else if ( green == cmax )
                hue = 60.0d * ( 2.0d + deltaRed - deltaBlue );
            else
                hue = 60.0d * ( 4.0d + deltaGreen - deltaRed );
        }
        if ( hue < 0.0d )
            hue += 360.0d;
        int h = (int)Math.round( hue ) % 360;
        int l = Math.max( 0 , Math.min( (int)Math.round( lightness * 100.0d ) , 100 ) );
        int s = Math.max( 0 , Math.min( (int)Math.round( saturation * 100.0d ) , 100 ) );
        // The order is hue, saturation, lightness; hslToRgb expects lightness before saturation.
        return new int[] { h, s, l };
    }

    public static final String toHexString( int argb )
    {
        // Produces "#rrggbb" in lower case with each byte padded to two digits and alpha left out,
        // so 0xFF0A0B0C becomes "#0a0b0c"; parseColor upper-cases its input and reads this back.
        StringBuilder buffer = new StringBuilder( 7 );
        buffer.append( '#' );
        String hex = Integer.toHexString( getRed( argb ) );
        if ( hex.length() == 1 )
            buffer.append( '0' );
        buffer.append( hex );
        hex = Integer.toHexString( getGreen( argb ) );
        if ( hex.length() == 1 )
            buffer.append( '0' );
        buffer.append( hex );
        hex = Integer.toHexString( getBlue( argb ) );
        if ( hex.length() == 1 )
            buffer.append( '0' );
        buffer.append( hex );
        return buffer.toString();
    }

    public static Color2 resolveColor( int colorCode )
    {
        Color2 color;
        // Like indexToColor, but the swapped fallback goes through intern2, so the caller always
        // gets a Color2.
        if ( ( color = Color2.ofValue( colorCode ) ) == null )
            color = intern2( swapRedBlue( colorCode ) );
        return color;
    }
}
