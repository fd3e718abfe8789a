/*
 * Hands out fixed configuration identifiers as decimal strings through static methods, so callers
 * name an id by its method instead of writing the literal. Each getConfigIdN method returns the
 * digits of its own suffix as text, and getConfigIdNegative11800003 returns the one signed value.
 * Because method names cannot repeat, no two getters return the same string. getDefaultConfigId
 * and getAltConfigId add a level of indirection by resolving through getConfigId349 and
 * getConfigId350, so either can be pointed elsewhere by changing which getter it calls. The class
 * keeps no state, so calls may come in any order and from any thread.
 */
package com.lanvitor.android.config;

/**
 * Has no fields and only static methods, so there is nothing to construct and nothing shared
 * between calls.
 */
public class ConfigId {

    /**
     * Resolves to "349" by delegating to getConfigId349. Changing the delegate call here moves
     * every caller of the default id at once, while code that calls getConfigId349 directly still
     * gets "349".
     */
    public static String getDefaultConfigId() {
        return getConfigId349();
    }

    /**
     * Resolves to "350" through getConfigId350, the same indirection as the default id. The two
     * stay distinct strings unless one delegate is edited to match the other.
     */
    public static String getAltConfigId() {
        return getConfigId350();
    }

    /**
     * Ids are plain text, so matching is by string content. "52".equals(id) is true only for
     * exactly those two characters, and an id read elsewhere as "052" or " 52" will not match. Use
     * equals rather than ==, because a string built at runtime is a different object from this
     * literal.
     */
    public static String getConfigId52() {
        return "52";
    }

    /**
     * Like every getter here, this returns a compile-time constant string literal. Each call
     * therefore yields the same interned instance and allocates nothing.
     */
    public static String getConfigId269() {
        return "269";
    }

    public static String getConfigId59() {
        return "59";
    }

    public static String getConfigId60() {
        return "60";
    }

    public static String getConfigId63() {
        return "63";
    }

    public static String getConfigId65() {
        return "65";
    }

    public static String getConfigId333() {
        return "333";
    }

    public static String getConfigId19() {
        return "19";
    }

    /**
     * Declaration order is not numeric: "19" comes just before this "15", and "320" follows it.
     * Find a getter by its name, not by its position, when adding or changing ids.
     */
    public static String getConfigId15() {
        return "15";
    }

    public static String getConfigId320() {
        return "320";
    }

    /**
     * Target of getDefaultConfigId. Editing this literal also changes the default id, because that
     * method returns whatever this one returns.
     */
    public static String getConfigId349() {
        return "349";
    }

    /**
     * Target of getAltConfigId, so its literal is also what the alternate id resolves to.
     */
    public static String getConfigId350() {
        return "350";
    }

    /**
     * The values 351, 352 and 353 come right after the alternate id's 350, but nothing in this
     * class links them to it or to each other; each getter stands alone.
     */
    public static String getConfigId351() {
        return "351";
    }

    public static String getConfigId352() {
        return "352";
    }

    public static String getConfigId353() {
        return "353";
    }

    public static String getConfigId365() {
        return "365";
    }

    public static String getConfigId70() {
        return "70";
    }

    public static String getConfigId64() {
        return "64";
    }

    public static String getConfigId33() {
        return "33";
    }

    public static String getConfigId69() {
        return "69";
    }

    public static String getConfigId16() {
        return "16";
    }

    public static String getConfigId285() {
        return "285";
    }

    public static String getConfigId279() {
        return "279";
    }

    public static String getConfigId26() {
        return "26";
    }

    public static String getConfigId28() {
        return "28";
    }

    /**
     * Single-digit ids compare badly as text. For example, "3".compareTo("269") is positive
     * because '3' sorts after '2'. Sort or range-check ids after Integer.parseInt, not by String
     * order.
     */
    public static String getConfigId3() {
        return "3";
    }

    public static String getConfigId6() {
        return "6";
    }

    public static String getConfigId329() {
        return "329";
    }

    public static String getConfigId330() {
        return "330";
    }

    public static String getConfigId287() {
        return "287";
    }

    public static String getConfigId13() {
        return "13";
    }

    public static String getConfigId12() {
        return "12";
    }

    public static String getConfigId14() {
        return "14";
    }

    public static String getConfigId49() {
        return "49";
    }

    public static String getConfigId48() {
        return "48";
    }

    public static String getConfigId337() {
        return "337";
    }

    public static String getConfigId54() {
        return "54";
    }

    public static String getConfigId57() {
        return "57";
    }

    public static String getConfigId332() {
        return "332";
    }

    public static String getConfigId68() {
        return "68";
    }

    public static String getConfigId327() {
        return "327";
    }

    public static String getConfigId307() {
        return "307";
    }

    public static String getConfigId302() {
        return "302";
    }

    public static String getConfigId298() {
        return "298";
    }

    public static String getConfigId268() {
        return "268";
    }

    public static String getConfigId314() {
        return "314";
    }

    /**
     * Among the digit-only ids the largest is 382 and the smallest is 1. If a caller parses them,
     * every one of them fits easily in an int.
     */
    public static String getConfigId378() {
        return "378";
    }

    public static String getConfigId266() {
        return "266";
    }

    public static String getConfigId315() {
        return "315";
    }

    public static String getConfigId267() {
        return "267";
    }

    public static String getConfigId310() {
        return "310";
    }

    public static String getConfigId313() {
        return "313";
    }

    public static String getConfigId71() {
        return "71";
    }

    public static String getConfigId339() {
        return "339";
    }

    public static String getConfigId308() {
        return "308";
    }

    public static String getConfigId312() {
        return "312";
    }

    public static String getConfigId336() {
        return "336";
    }

    public static String getConfigId316() {
        return "316";
    }

    public static String getConfigId311() {
        return "311";
    }

    public static String getConfigId17() {
        return "17";
    }

    public static String getConfigId8() {
        return "8";
    }

    public static String getConfigId11() {
        return "11";
    }

    public static String getConfigId273() {
        return "273";
    }

    public static String getConfigId360() {
        return "360";
    }

    public static String getConfigId335() {
        return "335";
    }

    public static String getConfigId277() {
        return "277";
    }

    public static String getConfigId328() {
        return "328";
    }

    public static String getConfigId276() {
        return "276";
    }

    public static String getConfigId18() {
        return "18";
    }

    public static String getConfigId334() {
        return "334";
    }

    public static String getConfigId274() {
        return "274";
    }

    public static String getConfigId338() {
        return "338";
    }

    public static String getConfigId275() {
        return "275";
    }

    public static String getConfigId295() {
        return "295";
    }

    public static String getConfigId4() {
        return "4";
    }

    public static String getConfigId366() {
        return "366";
    }

    public static String getConfigId229() {
        return "229";
    }

    public static String getConfigId303() {
        return "303";
    }

    public static String getConfigId369() {
        return "369";
    }

    public static String getConfigId58() {
        return "58";
    }

    public static String getConfigId305() {
        return "305";
    }

    public static String getConfigId370() {
        return "370";
    }

    public static String getConfigId55() {
        return "55";
    }

    public static String getConfigId299() {
        return "299";
    }

    public static String getConfigId368() {
        return "368";
    }

    public static String getConfigId56() {
        return "56";
    }

    public static String getConfigId379() {
        return "379";
    }

    public static String getConfigId51() {
        return "51";
    }

    public static String getConfigId297() {
        return "297";
    }

    public static String getConfigId380() {
        return "380";
    }

    public static String getConfigId78() {
        return "78";
    }

    public static String getConfigId301() {
        return "301";
    }

    public static String getConfigId73() {
        return "73";
    }

    public static String getConfigId306() {
        return "306";
    }

    public static String getConfigId76() {
        return "76";
    }

    public static String getConfigId300() {
        return "300";
    }

    public static String getConfigId30() {
        return "30";
    }

    public static String getConfigId375() {
        return "375";
    }

    public static String getConfigId53() {
        return "53";
    }

    public static String getConfigId10() {
        return "10";
    }

    public static String getConfigId31() {
        return "31";
    }

    /**
     * Returns a one-character string. Integer.parseInt("2") gives 2, and there is no zero padding
     * to strip before comparing.
     */
    public static String getConfigId2() {
        return "2";
    }

    public static String getConfigId29() {
        return "29";
    }

    public static String getConfigId290() {
        return "290";
    }

    public static String getConfigId79() {
        return "79";
    }

    public static String getConfigId256() {
        return "256";
    }

    public static String getConfigId67() {
        return "67";
    }

    public static String getConfigId38() {
        return "38";
    }

    public static String getConfigId260() {
        return "260";
    }

    public static String getConfigId374() {
        return "374";
    }

    public static String getConfigId238() {
        return "238";
    }

    public static String getConfigId77() {
        return "77";
    }

    public static String getConfigId259() {
        return "259";
    }

    public static String getConfigId37() {
        return "37";
    }

    public static String getConfigId236() {
        return "236";
    }

    public static String getConfigId257() {
        return "257";
    }

    public static String getConfigId348() {
        return "348";
    }

    public static String getConfigId36() {
        return "36";
    }

    public static String getConfigId258() {
        return "258";
    }

    public static String getConfigId46() {
        return "46";
    }

    public static String getConfigId50() {
        return "50";
    }

    public static String getConfigId262() {
        return "262";
    }

    public static String getConfigId5() {
        return "5";
    }

    public static String getConfigId44() {
        return "44";
    }

    public static String getConfigId263() {
        return "263";
    }

    public static String getConfigId66() {
        return "66";
    }

    public static String getConfigId43() {
        return "43";
    }

    public static String getConfigId245() {
        return "245";
    }

    public static String getConfigId45() {
        return "45";
    }

    public static String getConfigId381() {
        return "381";
    }

    public static String getConfigId246() {
        return "246";
    }

    public static String getConfigId62() {
        return "62";
    }

    public static String getConfigId75() {
        return "75";
    }

    public static String getConfigId293() {
        return "293";
    }

    public static String getConfigId249() {
        return "249";
    }

    public static String getConfigId382() {
        return "382";
    }

    public static String getConfigId294() {
        return "294";
    }

    public static String getConfigId247() {
        return "247";
    }

    /**
     * The only signed value here. Integer.parseInt("-11800003") yields -11800003, which fits in an
     * int, well above Integer.MIN_VALUE of -2147483648. When compared as text, its leading '-'
     * (code 45) sorts it before every digit-only id, since '0' is code 48.
     */
    public static String getConfigIdNegative11800003() {
        return "-11800003";
    }

    public static String getConfigId34() {
        return "34";
    }

    public static String getConfigId377() {
        return "377";
    }

    public static String getConfigId318() {
        return "318";
    }

    public static String getConfigId364() {
        return "364";
    }

    public static String getConfigId32() {
        return "32";
    }

    /**
     * The smallest digit-only id. Like the others, it comes back as the text "1", not the number
     * 1, so Integer.valueOf(1).equals(id) is false.
     */
    public static String getConfigId1() {
        return "1";
    }

    public static String getConfigId326() {
        return "326";
    }

    public static String getConfigId283() {
        return "283";
    }

    public static String getConfigId323() {
        return "323";
    }

    public static String getConfigId22() {
        return "22";
    }

    public static String getConfigId282() {
        return "282";
    }

    public static String getConfigId324() {
        return "324";
    }

    public static String getConfigId280() {
        return "280";
    }

    public static String getConfigId321() {
        return "321";
    }

    public static String getConfigId23() {
        return "23";
    }

    public static String getConfigId281() {
        return "281";
    }

    public static String getConfigId322() {
        return "322";
    }

    public static String getConfigId21() {
        return "21";
    }

    public static String getConfigId7() {
        return "7";
    }

    public static String getConfigId319() {
        return "319";
    }

    public static String getConfigId24() {
        return "24";
    }

    public static String getConfigId265() {
        return "265";
    }

    public static String getConfigId325() {
        return "325";
    }

    public static String getConfigId20() {
        return "20";
    }

    public static String getConfigId296() {
        return "296";
    }

    public static String getConfigId361() {
        return "361";
    }

    public static String getConfigId252() {
        return "252";
    }

    public static String getConfigId317() {
        return "317";
    }

    public static String getConfigId27() {
        return "27";
    }

    /**
     * A new id follows the same pattern as this one: a getter whose literal matches its suffix.
     * Keeping name and value in step is what keeps every returned string distinct.
     */
    public static String getConfigId309() {
        return "309";
    }

}
