/*
 * Holds 143 public int arrays of id values and 381 public int fields that are set to small
 * non-negative numbers, all static, so the class only serves data to other code. During class
 * initialization the array field initializers run first, in declaration order. The static block at
 * the end then assigns every constantN field, and until it runs those fields read as 0. Declares
 * no methods. Wherever one of these numbers is used as an index into one of the arrays, it must
 * stay below that array's length. Inserting, removing or reordering entries in an array shifts the
 * position of every entry after the change.
 */
package unnamed;

// Styleable attribute id arrays and the indices into them.
public abstract class ResourceIds2 {
   /**
    * These fields are public, static and not final, so they are not compile-time constants: the
    * compiler does not inline them into other classes, and readers fetch the current value at run
    * time. Each one is assigned only in the static block at the end of the class. The JVM finishes
    * that block before any other class can read the field, so outside readers never see the
    * default 0 in place of an assigned value. Any class can still write to these fields, and such
    * a write changes the value for every later reader in the same class loader.
    */
   public static int constant1;
   public static int constant2;
   public static int constant3;
   public static int constant4;
   public static int constant5;
   public static int constant6;
   public static int constant7;
   public static int constant8;
   public static int constant9;
   public static int constant10;
   public static int constant11;
   public static int constant12;
   public static int constant13;
   public static int constant14;
   public static int constant15;
   public static int constant16;
   public static int constant17;
   public static int constant18;
   public static int constant19;
   public static int constant20;
   public static int constant21;
   public static int constant22;
   public static int constant23;
   public static int constant24;
   public static int constant25;
   public static int constant26;
   public static int constant27;
   public static int constant28;
   public static int constant29;
   public static int constant30;
   public static int constant31;
   public static int constant32;
   public static int constant33;
   public static int constant34;
   public static int constant35;
   public static int constant36;
   public static int constant37;
   public static int constant38;
   public static int constant39;
   public static int constant40;
   public static int constant41;
   public static int constant42;
   public static int constant43;
   public static int constant44;
   public static int constant45;
   public static int constant46;
   public static int constant47;
   public static int constant48;
   public static int constant49;
   public static int constant50;
   public static int constant51;
   public static int constant52;
   public static int constant53;
   public static int constant54;
   public static int constant55;
   public static int constant56;
   public static int constant57;
   public static int constant58;
   public static int constant59;
   public static int constant60;
   public static int constant61;
   public static int constant62;
   public static int constant63;
   public static int constant64;
   public static int constant65;
   public static int constant66;
   public static int constant67;
   public static int constant68;
   public static int constant69;
   public static int constant70;
   public static int constant71;
   public static int constant72;
   public static int constant73;
   public static int constant74;
   public static int constant75;
   public static int constant76;
   public static int constant77;
   public static int constant78;
   public static int constant79;
   public static int constant80;
   public static int constant81;
   public static int constant82;
   public static int constant83;
   public static int constant84;
   public static int constant85;
   public static int constant86;
   public static int constant87;
   public static int constant88;
   public static int constant89;
   public static int constant90;
   public static int constant91;
   public static int constant92;
   public static int constant93;
   public static int constant94;
   public static int constant95;
   public static int constant96;
   public static int constant97;
   public static int constant98;
   public static int constant99;
   public static int constant100;
   public static int constant101;
   public static int constant102;
   public static int constant103;
   public static int constant104;
   public static int constant105;
   public static int constant106;
   public static int constant107;
   public static int constant108;
   public static int constant109;
   public static int constant110;
   public static int constant111;
   public static int constant112;
   public static int constant113;
   public static int constant114;
   public static int constant115;
   public static int constant116;
   public static int constant117;
   public static int constant118;
   public static int constant119;
   public static int constant120;
   public static int constant121;
   public static int constant122;
   public static int constant123;
   public static int constant124;
   public static int constant125;
   public static int constant126;
   public static int constant127;
   public static int constant128;
   public static int constant129;
   public static int constant130;
   public static int constant131;
   public static int constant132;
   public static int constant133;
   public static int constant134;
   public static int constant135;
   public static int constant136;
   public static int constant137;
   public static int constant138;
   public static int constant139;
   public static int constant140;
   public static int constant141;
   public static int constant142;
   public static int constant143;
   public static int constant144;
   public static int constant145;
   public static int constant146;
   public static int constant147;
   public static int constant148;
   public static int constant149;
   public static int constant150;
   public static int constant151;
   public static int constant152;
   public static int constant153;
   public static int constant154;
   public static int constant155;
   public static int constant156;
   public static int constant157;
   public static int constant158;
   public static int constant159;
   public static int constant160;
   public static int constant161;
   public static int constant162;
   public static int constant163;
   public static int constant164;
   public static int constant165;
   public static int constant166;
   public static int constant167;
   public static int constant168;
   public static int constant169;
   public static int constant170;
   public static int constant171;
   public static int constant172;
   public static int constant173;
   public static int constant174;
   public static int constant175;
   public static int constant176;
   public static int constant177;
   public static int constant178;
   public static int constant179;
   public static int constant180;
   public static int constant181;
   public static int constant182;
   public static int constant183;
   public static int constant184;
   public static int constant185;
   public static int constant186;
   public static int constant187;
   public static int constant188;
   public static int constant189;
   public static int constant190;
   public static int constant191;
   public static int constant192;
   public static int constant193;
   public static int constant194;
   public static int constant195;
   public static int constant196;
   public static int constant197;
   public static int constant198;
   public static int constant199;
   public static int constant200;
   public static int constant201;
   public static int constant202;
   public static int constant203;
   public static int constant204;
   public static int constant205;
   public static int constant206;
   public static int constant207;
   public static int constant208;
   public static int constant209;
   public static int constant210;
   public static int constant211;
   public static int constant212;
   public static int constant213;
   public static int constant214;
   public static int constant215;
   public static int constant216;
   public static int constant217;
   public static int constant218;
   public static int constant219;
   public static int constant220;
   public static int constant221;
   public static int constant222;
   public static int constant223;
   public static int constant224;
   public static int constant225;
   public static int constant226;
   public static int constant227;
   public static int constant228;
   public static int constant229;
   public static int constant230;
   public static int constant231;
   public static int constant232;
   public static int constant233;
   public static int constant234;
   public static int constant235;
   public static int constant236;
   public static int constant237;
   public static int constant238;
   public static int constant239;
   public static int constant240;
   public static int constant241;
   public static int constant242;
   public static int constant243;
   public static int constant244;
   public static int constant245;
   public static int constant246;
   public static int constant247;
   public static int constant248;
   public static int constant249;
   public static int constant250;
   public static int constant251;
   public static int constant252;
   public static int constant253;
   public static int constant254;
   public static int constant255;
   public static int constant256;
   public static int constant257;
   public static int constant258;
   public static int constant259;
   public static int constant260;
   public static int constant261;
   public static int constant262;
   public static int constant263;
   public static int constant264;
   public static int constant265;
   public static int constant266;
   public static int constant267;
   public static int constant268;
   public static int constant269;
   public static int constant270;
   public static int constant271;
   public static int constant272;
   public static int constant273;
   public static int constant274;
   public static int constant275;
   public static int constant276;
   public static int constant277;
   public static int constant278;
   public static int constant279;
   public static int constant280;
   public static int constant281;
   public static int constant282;
   public static int constant283;
   public static int constant284;
   public static int constant285;
   public static int constant286;
   public static int constant287;
   public static int constant288;
   public static int constant289;
   public static int constant290;
   public static int constant291;
   public static int constant292;
   public static int constant293;
   public static int constant294;
   public static int constant295;
   public static int constant296;
   public static int constant297;
   public static int constant298;
   public static int constant299;
   public static int constant300;
   public static int constant301;
   public static int constant302;
   public static int constant303;
   public static int constant304;
   public static int constant305;
   public static int constant306;
   public static int constant307;
   public static int constant308;
   public static int constant309;
   public static int constant310;
   public static int constant311;
   public static int constant312;
   public static int constant313;
   public static int constant314;
   public static int constant315;
   public static int constant316;
   public static int constant317;
   public static int constant318;
   public static int constant319;
   public static int constant320;
   public static int constant321;
   public static int constant322;
   public static int constant323;
   public static int constant324;
   public static int constant325;
   public static int constant326;
   public static int constant327;
   public static int constant328;
   public static int constant329;
   public static int constant330;
   public static int constant331;
   public static int constant332;
   public static int constant333;
   public static int constant334;
   public static int constant335;
   public static int constant336;
   public static int constant337;
   public static int constant338;
   public static int constant339;
   public static int constant340;
   public static int constant341;
   public static int constant342;
   public static int constant343;
   public static int constant344;
   public static int constant345;
   public static int constant346;
   public static int constant347;
   public static int constant348;
   public static int constant349;
   public static int constant350;
   public static int constant351;
   public static int constant352;
   public static int constant353;
   public static int constant354;
   public static int constant355;
   public static int constant356;
   public static int constant357;
   public static int constant358;
   public static int constant359;
   public static int constant360;
   public static int constant361;
   public static int constant362;
   public static int constant363;
   public static int constant364;
   public static int constant365;
   public static int constant366;
   public static int constant367;
   public static int constant368;
   public static int constant369;
   public static int constant370;
   public static int constant371;
   public static int constant372;
   public static int constant373;
   public static int constant374;
   public static int constant375;
   public static int constant376;
   public static int constant377;
   public static int constant378;
   public static int constant379;
   public static int constant380;
   public static int constant381;
   /**
    * Each array is built by its own field initializer, in the order declared, before the static
    * block assigns the constants. The arrays are shared, mutable objects: a write to an element
    * through any reference is seen by every reader of the field. idSet1 holds 29 entries, so 0
    * through 28 are its valid positions. Its values rise strictly from first to last, and the
    * other arrays here follow the same rising order.
    */
   public static int[] idSet1 = new int[]{2130968661, 2130968668, 2130968669, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968942, 2130968972, 2130968973, 2130969011, 2130969145, 2130969155, 2130969161, 2130969162, 2130969166, 2130969180, 2130969206, 2130969337, 2130969463, 2130969516, 2130969538, 2130969539, 2130969676, 2130969680, 2130969810, 2130969824};
   /**
    * Holds one entry, so only position 0 is valid and any other index throws
    * ArrayIndexOutOfBoundsException. The same value also opens idSet44, idSet69 and idSet102, each
    * at position 0.
    */
   public static int[] idSet2 = new int[]{16842931};
   /**
    * Holds one entry. The same value sits at position 0 of idSet27, position 11 of idSet39 and
    * position 3 of idSet133. This shows that one id can sit at a different position in each array
    * that holds it.
    */
   public static int[] idSet3 = new int[]{16843071};
   /**
    * Has zero length: no index is valid, so any element access throws
    * ArrayIndexOutOfBoundsException, and a loop over it does nothing.
    */
   public static int[] idSet4 = new int[0];
   /**
    * Five of these six values also appear in idSet1. They sit at other positions there, so a
    * position into one array cannot be reused for the other. For example, 2130969145 is at
    * position 3 here but at position 13 in idSet1.
    */
   public static int[] idSet5 = new int[]{2130968661, 2130968668, 2130968808, 2130969145, 2130969680, 2130969824};
   public static int[] idSet6 = new int[]{2130969042, 2130969187};
   /**
    * Eight entries. The first value, 16842994, is also at position 1 of idSet129 and of idSet143.
    */
   public static int[] idSet7 = new int[]{16842994, 2130968734, 2130968737, 2130969325, 2130969326, 2130969459, 2130969619, 2130969627};
   /**
    * Has the same six values in the same order as idSet124, but the two are separate array
    * objects. Comparing them with == gives false, and writing to an element of one leaves the
    * other unchanged.
    */
   public static int[] idSet8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   /**
    * The value 16843161 is at position 1 here and at position 0 of idSet10 and idSet125, so
    * positions differ even for arrays that share a value.
    */
   public static int[] idSet9 = new int[]{16842960, 16843161};
   public static int[] idSet10 = new int[]{16843161, 16843849, 16843850, 16843851};
   public static int[] idSet11 = new int[]{16842964, 16843919, 16844096, 2130969011, 2130969043, 2130969314, 2130969315, 2130969316, 2130969666};
   public static int[] idSet12 = new int[]{2130969656, 2130969657, 2130969661, 2130969662};
   public static int[] idSet13 = new int[]{2130969310, 2130969311, 2130969312};
   /**
    * Empty like idSet4 but a distinct object, so the two are not == to each other, though both
    * have length 0.
    */
   public static int[] idSet14 = new int[0];
   public static int[] idSet15 = new int[]{16843033, 2130969645, 2130969807, 2130969808};
   public static int[] idSet16 = new int[]{16843074, 2130969801, 2130969802, 2130969803};
   /**
    * Seven entries. Both this array and idSet18 start with 16842804 at position 0, and after that
    * their contents differ.
    */
   public static int[] idSet17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   /**
    * Twenty-two entries, positions 0 through 21. The last two values, 2130969730 and 2130969779,
    * also close idSet131 at positions 14 and 15.
    */
   public static int[] idSet18 = new int[]{16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968989, 2130968990, 2130968991, 2130968992, 2130968994, 2130968995, 2130968996, 2130968997, 2130969015, 2130969083, 2130969121, 2130969130, 2130969236, 2130969318, 2130969730, 2130969779};
   /**
    * At 127 entries, positions 0 through 126, this is the longest array in the class. It begins
    * with two smaller values, followed by long runs of consecutive larger ones. One run is
    * 2130968577 through 2130968589; the next skips 2130968590 and runs 2130968591 through
    * 2130968609.
    */
   public static int[] idSet19 = new int[]{16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968615, 2130968622, 2130968623, 2130968624, 2130968625, 2130968648, 2130968706, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968739, 2130968740, 2130968759, 2130968770, 2130968821, 2130968822, 2130968823, 2130968825, 2130968826, 2130968827, 2130968828, 2130968858, 2130968860, 2130968882, 2130968911, 2130968962, 2130968967, 2130968968, 2130968978, 2130968983, 2130969002, 2130969003, 2130969007, 2130969008, 2130969010, 2130969161, 2130969178, 2130969321, 2130969322, 2130969323, 2130969324, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969492, 2130969493, 2130969494, 2130969515, 2130969517, 2130969543, 2130969545, 2130969546, 2130969547, 2130969581, 2130969586, 2130969588, 2130969589, 2130969638, 2130969639, 2130969693, 2130969753, 2130969755, 2130969756, 2130969757, 2130969759, 2130969760, 2130969761, 2130969762, 2130969768, 2130969769, 2130969827, 2130969828, 2130969830, 2130969831, 2130969870, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889};
   /**
    * Twenty-seven entries. Runs 2130968672 to 2130968676 and 2130968678 to 2130968688 are
    * consecutive, with 2130968677 absent.
    */
   public static int[] idSet20 = new int[]{2130968647, 2130968662, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130969163, 2130969164, 2130969235, 2130969395, 2130969400, 2130969470, 2130969472, 2130969868, 2130969869};
   public static int[] idSet21 = new int[]{16843065, 2130969152, 2130969181, 2130969186, 2130969411, 2130969607, 2130969609, 2130969839, 2130969842, 2130969849};
   public static int[] idSet22 = new int[]{2130968620, 2130968670, 2130969011, 2130969061, 2130969062, 2130969063, 2130969064, 2130969066, 2130969067, 2130969068, 2130969156, 2130969407, 2130969462, 2130969484, 2130969486, 2130969487, 2130969553};
   public static int[] idSet23 = new int[]{16843072, 2130968888, 2130969200, 2130969593, 2130969601};
   /**
    * Twenty-four entries. It shares 2130969342 to 2130969344, 2130969484, 2130969486, 2130969487
    * and 2130969491 with idSet61, but idSet61 also holds 2130969489, which is absent here.
    */
   public static int[] idSet24 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968701, 2130968702, 2130968703, 2130968704, 2130969139, 2130969342, 2130969343, 2130969344, 2130969484, 2130969486, 2130969487, 2130969491, 2130969593, 2130969601, 2130969606};
   public static int[] idSet25 = new int[]{2130968631};
   public static int[] idSet26 = new int[]{2130969542, 2130969604};
   /**
    * Thirteen entries. Five of its values also appear in idSet117, which adds 2130968904 and
    * 2130968907 between them. For example, 2130968905 is at position 10 here and at position 3 in
    * idSet117.
    */
   public static int[] idSet27 = new int[]{16843071, 16843072, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750, 2130968902, 2130968903, 2130968905, 2130968906, 2130968908};
   public static int[] idSet28 = new int[]{2130968752};
   public static int[] idSet29 = new int[]{16843016, 2130968756, 2130968757, 2130968758};
   /**
    * Forty-two entries, positions 0 through 41. The first seven values are the smaller kind and
    * the rest are larger, in rising order.
    */
   public static int[] idSet30 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968762, 2130968763, 2130968767, 2130968768, 2130968771, 2130968772, 2130968773, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968786, 2130968787, 2130968788, 2130968790, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130969029, 2130969153, 2130969167, 2130969172, 2130969556, 2130969593, 2130969601, 2130969615, 2130969770, 2130969780};
   public static int[] idSet31 = new int[]{2130968761, 2130968782, 2130968783, 2130968784, 2130969590, 2130969628, 2130969630};
   public static int[] idSet32 = new int[]{2130969182, 2130969184, 2130969185};
   public static int[] idSet33 = new int[]{2130968797, 2130968800};
   public static int[] idSet34 = new int[]{2130968798, 2130969373, 2130969591};
   public static int[] idSet35 = new int[]{2130968812, 2130968813, 2130968814, 2130968909, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969060, 2130969132, 2130969399, 2130969564, 2130969566, 2130969667, 2130969810, 2130969812, 2130969813, 2130969820, 2130969823, 2130969826};
   public static int[] idSet36 = new int[]{2130969246, 2130969247};
   public static int[] idSet37 = new int[]{16843173, 16843551, 16844359, 2130968632, 2130969231};
   public static int[] idSet38 = new int[]{16843015, 2130968731, 2130968741, 2130968742};
   /**
    * Holds 109 entries: 27 smaller values followed by 82 larger ones. It differs from idSet42,
    * which adds 16843189, 16843190 and 2130968961 and drops the final 2130969871. Because of those
    * additions, 16843551 is at position 13 here but at position 15 in idSet42.
    */
   public static int[] idSet39 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968690, 2130968691, 2130968692, 2130968754, 2130968892, 2130968988, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969291, 2130969292, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969453, 2130969454, 2130969500, 2130969508, 2130969853, 2130969855, 2130969871};
   /**
    * Ninety entries. It shares the run from 2130969248 to 2130969289 with idSet39 and idSet42, but
    * its prefix differs from theirs, so the same value sits at other positions here.
    */
   public static int[] idSet40 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968690, 2130968691, 2130968692, 2130968754, 2130968889, 2130968892, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969239, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969291, 2130969292, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969308};
   public static int[] idSet41 = new int[]{2130968894, 2130969513};
   /**
    * Holds 111 entries. Against idSet39, every value from 16843551 onward is two positions later,
    * and every value after 2130968961 is three later. For example, 2130968988 is at position 33 in
    * idSet39 and at position 36 here.
    */
   public static int[] idSet42 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968690, 2130968691, 2130968692, 2130968754, 2130968892, 2130968961, 2130968988, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969291, 2130969292, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969453, 2130969454, 2130969500, 2130969508, 2130969853, 2130969855};
   public static int[] idSet43 = new int[]{2130969230, 2130969665};
   public static int[] idSet44 = new int[]{16842931, 2130969243, 2130969244, 2130969245, 2130969290, 2130969302, 2130969303};
   public static int[] idSet45 = new int[]{2130968646, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968943, 2130968944};
   public static int[] idSet46 = new int[]{2130968644, 2130968645, 2130968689, 2130968820, 2130968993, 2130969138, 2130969637, 2130969782};
   public static int[] idSet47 = new int[]{2130969011};
   public static int[] idSet48 = new int[]{2130968811, 2130969011, 2130969053, 2130969054, 2130969153, 2130969615, 2130969620};
   public static int[] idSet49 = new int[]{2130968693, 2130968694};
   /**
    * Seventeen entries. 2130969011 is at position 4, and the same value makes up the whole of
    * idSet47.
    */
   public static int[] idSet50 = new int[]{16842766, 2130968670, 2130968671, 2130968705, 2130969011, 2130969029, 2130969069, 2130969074, 2130969153, 2130969165, 2130969397, 2130969534, 2130969556, 2130969593, 2130969601, 2130969615, 2130969863};
   public static int[] idSet51 = new int[]{2130968693};
   public static int[] idSet52 = new int[]{2130969217, 2130969319};
   public static int[] idSet53 = new int[]{2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128};
   public static int[] idSet54 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969120, 2130969129, 2130969130, 2130969131, 2130969860};
   public static int[] idSet55 = new int[]{16843017, 16843264, 2130969134};
   /**
    * Three entries. idSet57 holds the same first and last values without the middle one, so
    * 16842961 is at position 2 here but at position 1 there.
    */
   public static int[] idSet56 = new int[]{16842755, 16842960, 16842961};
   public static int[] idSet57 = new int[]{16842755, 16842961};
   /**
    * Twelve entries, all of them smaller values with no larger ones.
    */
   public static int[] idSet58 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static int[] idSet59 = new int[]{16843173, 16844052};
   public static int[] idSet60 = new int[]{2130968634, 2130968724, 2130968910, 2130968931, 2130969482, 2130969557, 2130969558, 2130969561, 2130969873};
   public static int[] idSet61 = new int[]{2130969342, 2130969343, 2130969344, 2130969484, 2130969486, 2130969487, 2130969489, 2130969491};
   /**
    * Eighteen entries. Holds 16843552 and 16843553, which idSet63 lacks, so 16843554 is at
    * position 3 here but at position 1 there.
    */
   public static int[] idSet62 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968935, 2130969136, 2130969453, 2130969455, 2130969853, 2130969855};
   /**
    * Twenty entries. The first sixteen match idSet65 exactly. The last four, 2130969875 through
    * 2130969878, sit one value higher than idSet65's tail, so position 16 holds 2130969875 here
    * but 2130969874 there.
    */
   public static int[] idSet63 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968935, 2130969136, 2130969453, 2130969455, 2130969853, 2130969855, 2130969875, 2130969876, 2130969877, 2130969878};
   public static int[] idSet64 = new int[]{2130968935, 2130968988, 2130969136, 2130969228, 2130969455, 2130969500, 2130969502, 2130969503, 2130969504, 2130969505, 2130969631, 2130969853};
   /**
    * Twenty entries. Its tail is 2130969874 through 2130969877, one lower than idSet63's tail,
    * although the sixteen entries before it are identical to idSet63's.
    */
   public static int[] idSet65 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968935, 2130969136, 2130969453, 2130969455, 2130969853, 2130969855, 2130969874, 2130969875, 2130969876, 2130969877};
   public static int[] idSet66 = new int[]{2130969136, 2130969455, 2130969456, 2130969457, 2130969473, 2130969475, 2130969476, 2130969857, 2130969858, 2130969859};
   /**
    * Sixty-seven entries. The run from 2130969248 skips 2130969279, so every later entry sits one
    * position earlier than the same value in idSet39. 2130969279 does appear in idSet107, at
    * position 2.
    */
   public static int[] idSet67 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968690, 2130968691, 2130968692, 2130968754, 2130968892, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969291, 2130969292, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969396, 2130969402, 2130969410, 2130969414};
   public static int[] idSet68 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968973, 2130968981, 2130969403, 2130969613};
   public static int[] idSet69 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static int[] idSet70 = new int[]{2130969179, 2130969183, 2130969848};
   public static int[] idSet71 = new int[]{16843436, 16843437};
   public static int[] idSet72 = new int[]{2130968663, 2130968664, 2130968665, 2130968666, 2130968670};
   public static int[] idSet73 = new int[]{2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350};
   public static int[] idSet74 = new int[]{16843296, 16843916, 2130969001, 2130969623, 2130969624, 2130969625, 2130969626};
   /**
    * Twenty-two entries, positions 0 through 21.
    */
   public static int[] idSet75 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968919, 2130969011, 2130969166, 2130969168, 2130969169, 2130969170, 2130969173, 2130969174, 2130969556, 2130969593, 2130969601, 2130969668, 2130969669, 2130969825};
   public static int[] idSet76 = new int[]{16842766, 2130968760, 2130969590, 2130969630};
   public static int[] idSet77 = new int[]{16843277, 2130968670, 2130968946, 2130968947, 2130968948, 2130968949, 2130969469, 2130969544, 2130969890, 2130969891, 2130969892};
   public static int[] idSet78 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969198, 2130969210, 2130969211, 2130969218, 2130969219, 2130969224};
   public static int[] idSet79 = new int[]{16843237, 2130968747, 2130968762, 2130968764, 2130968765, 2130968766, 2130968767, 2130969556, 2130969593, 2130969601, 2130969658, 2130969668, 2130969669};
   public static int[] idSet80 = new int[]{16843015, 2130968731, 2130968733, 2130968735, 2130968736, 2130968741, 2130968753, 2130968769, 2130969032, 2130969039, 2130969865};
   public static int[] idSet81 = new int[]{2130969659, 2130969660};
   public static int[] idSet82 = new int[]{2130968974, 2130968979, 2130968980, 2130968982, 2130969237};
   public static int[] idSet83 = new int[]{2130968741, 2130969865};
   /**
    * Holds the pair 2130969593 and 2130969601, the same adjacent pair that appears inside several
    * longer arrays here, such as idSet23, idSet102 and idSet133.
    */
   public static int[] idSet84 = new int[]{2130969593, 2130969601};
   public static int[] idSet85 = new int[]{2130969786, 2130969787, 2130969788, 2130969789, 2130969843, 2130969844, 2130969845};
   /**
    * Same length as idSet87, with the same values at positions 1 and 2; only position 0 differs.
    */
   public static int[] idSet86 = new int[]{16843958, 16844159, 2130969318};
   public static int[] idSet87 = new int[]{16842804, 16844159, 2130969318};
   public static int[] idSet88 = new int[]{2130968670, 2130968799, 2130969229};
   public static int[] idSet89 = new int[]{2130969338, 2130969340, 2130969462, 2130969677, 2130969811};
   public static int[] idSet90 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * Twenty-three entries. It shares 16842766, 16842960, 16843156, 16843230 and 16843231 with the
    * six-entry idSet90, but not 16843232, which only idSet90 has.
    */
   public static int[] idSet91 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968633, 2130968895, 2130969173, 2130969174, 2130969471, 2130969608, 2130969833};
   public static int[] idSet92 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969533, 2130969670};
   public static int[] idSet93 = new int[]{2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420};
   public static int[] idSet94 = new int[]{2130968638, 2130968988, 2130969452, 2130969454, 2130969500, 2130969853};
   public static int[] idSet95 = new int[]{2130969474, 2130969477};
   public static int[] idSet96 = new int[]{2130968641, 2130968932, 2130969239, 2130969421, 2130969453, 2130969616};
   public static int[] idSet97 = new int[]{2130968950, 2130969240};
   public static int[] idSet98 = new int[]{2130969727, 2130969728, 2130969729};
   public static int[] idSet99 = new int[]{16843093, 16843097, 16843173, 2130969341, 2130969593};
   public static int[] idSet100 = new int[]{2130968613, 2130968670, 2130969011, 2130969196, 2130969197, 2130969202, 2130969203, 2130969207, 2130969208, 2130969209, 2130969221, 2130969222, 2130969223, 2130969224, 2130969234, 2130969406};
   public static int[] idSet101 = new int[]{2130969144, 2130969205, 2130969408, 2130969484, 2130969489, 2130969491, 2130969593, 2130969601};
   /**
    * Thirty-six entries, positions 0 through 35.
    */
   public static int[] idSet102 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968708, 2130968979, 2130968980, 2130968999, 2130969011, 2130969144, 2130969197, 2130969199, 2130969201, 2130969202, 2130969203, 2130969204, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969220, 2130969222, 2130969224, 2130969225, 2130969406, 2130969593, 2130969601, 2130969671, 2130969672, 2130969673, 2130969674, 2130969834};
   public static int[] idSet103 = new int[]{2130968795, 2130969726};
   public static int[] idSet104 = new int[]{2130968985, 2130968986, 2130968987, 2130969317, 2130969392, 2130969401, 2130969458, 2130969467, 2130969478, 2130969835, 2130969836, 2130969837};
   public static int[] idSet105 = new int[]{16843126, 16843465, 2130969481};
   public static int[] idSet106 = new int[]{2130969655};
   public static int[] idSet107 = new int[]{16842972, 16843551, 2130969279, 2130969453, 2130969871};
   public static int[] idSet108 = new int[]{2130969373};
   public static int[] idSet109 = new int[]{2130969412, 2130969867};
   public static int[] idSet110 = new int[]{2130969483, 2130969490};
   public static int[] idSet111 = new int[]{16842948, 16842987, 16842993, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969241, 2130969554, 2130969636, 2130969646};
   public static int[] idSet112 = new int[]{2130969189};
   public static int[] idSet113 = new int[]{2130968700};
   public static int[] idSet114 = new int[]{16842804, 16843087, 16843088, 2130968670, 2130968951, 2130968953, 2130969011, 2130969133, 2130969154, 2130969462, 2130969668, 2130969669, 2130969809};
   public static int[] idSet115 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637, 2130968649, 2130968656, 2130968670, 2130968801, 2130968887, 2130968952, 2130969140, 2130969144, 2130969154, 2130969175, 2130969238, 2130969540, 2130969541, 2130969577, 2130969578, 2130969580, 2130969675, 2130969684, 2130969864, 2130969872};
   public static int[] idSet116 = new int[]{2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924};
   public static int[] idSet117 = new int[]{2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130969593, 2130969601, 2130969668, 2130969669};
   public static int[] idSet118 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968695, 2130968913, 2130969593, 2130969601};
   /**
    * Thirty entries, positions 0 through 29.
    */
   public static int[] idSet119 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969141, 2130969142, 2130969232, 2130969233, 2130969413, 2130969783, 2130969784, 2130969785, 2130969790, 2130969791, 2130969792, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969804, 2130969805, 2130969806, 2130969839, 2130969840, 2130969841, 2130969846, 2130969847, 2130969848};
   public static int[] idSet120 = new int[]{2130969633, 2130969634, 2130969635};
   public static int[] idSet121 = new int[]{16843039, 2130968611, 2130968639, 2130968667, 2130968670, 2130968671, 2130969011, 2130969393, 2130969593, 2130969601};
   public static int[] idSet122 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969516};
   public static int[] idSet123 = new int[]{16842960, 2130968893};
   /**
    * Same contents as idSet8 but a separate object; a change to one array's elements does not
    * reach the other.
    */
   public static int[] idSet124 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static int[] idSet125 = new int[]{16843161};
   public static int[] idSet126 = new int[]{2130968954};
   public static int[] idSet127 = new int[]{16843044, 16843045, 16843074, 2130969618, 2130969644, 2130969689, 2130969690, 2130969694, 2130969793, 2130969794, 2130969795, 2130969838, 2130969850, 2130969851};
   /**
    * Its single value, 2130969865, is also at position 1 of idSet83 and at position 10 of idSet80.
    */
   public static int[] idSet128 = new int[]{2130969865};
   public static int[] idSet129 = new int[]{16842754, 16842994, 16843087};
   /**
    * Twenty-seven entries from 2130969697 to 2130969725. The values 2130969719 and 2130969722 are
    * absent, so position and value offset do not move in step past those gaps.
    */
   public static int[] idSet130 = new int[]{2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969720, 2130969721, 2130969723, 2130969724, 2130969725};
   public static int[] idSet131 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969121, 2130969130, 2130969730, 2130969779};
   public static int[] idSet132 = new int[]{2130969774};
   /**
    * Exactly 74 entries, so 73, the largest number assigned in the static block below, is its last
    * valid position.
    */
   public static int[] idSet133 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968933, 2130968934, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969040, 2130969041, 2130969044, 2130969146, 2130969147, 2130969148, 2130969149, 2130969157, 2130969158, 2130969159, 2130969160, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969510, 2130969511, 2130969512, 2130969529, 2130969530, 2130969531, 2130969593, 2130969601, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969681, 2130969682, 2130969683};
   public static int[] idSet134 = new int[]{16842804, 2130969027, 2130969028};
   /**
    * Thirty entries. It shares 2130968896 through 2130968901 with idSet1, at positions 5 to 10
    * here and 3 to 8 there.
    */
   public static int[] idSet135 = new int[]{16842927, 16843072, 2130968732, 2130968809, 2130968810, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130969337, 2130969339, 2130969394, 2130969406, 2130969460, 2130969461, 2130969516, 2130969676, 2130969678, 2130969679, 2130969810, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969821, 2130969822};
   public static int[] idSet136 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670, 2130969614};
   /**
    * Eleven entries: the nine consecutive values 16843552 through 16843560, then 16843770 and
    * 16843840.
    */
   public static int[] idSet137 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
   public static int[] idSet138 = new int[]{16842960, 2130968655, 2130968890, 2130968891, 2130969005, 2130969240, 2130969450, 2130969500, 2130969647, 2130969852, 2130969854};
   public static int[] idSet139 = new int[]{2130968893, 2130969549, 2130969550, 2130969551, 2130969552};
   public static int[] idSet140 = new int[]{16842752, 16842970, 2130969485, 2130969488, 2130969781};
   public static int[] idSet141 = new int[]{16842964, 2130968670, 2130968671};
   /**
    * Its single value, 16842948, opens idSet39, idSet40, idSet42 and idSet67, and is at position 1
    * of idSet68.
    */
   public static int[] idSet142 = new int[]{16842948};
   /**
    * Last array field declared. Its initializer runs just before the static block, so every array
    * exists by the time the constants are assigned.
    */
   public static int[] idSet143 = new int[]{16842960, 16842994, 16842995};

   static {
      // The static block assigns each constantN field once, from constant1 to constant381, using
      // plain int literals between 0 and 73. Nothing is computed, so a value here is changed only
      // by editing its literal. Read as a zero-based position, 12 selects the thirteenth entry, so
      // any array it indexes needs at least 13 entries.
      constant1 = 12;
      constant2 = 35;
      // A value of 0 selects the first entry. It is valid for every array here except idSet4 and
      // idSet14, which have no entries, so indexing either of them throws
      // ArrayIndexOutOfBoundsException.
      constant3 = 0;
      constant4 = 3;
      constant5 = 55;
      constant6 = 13;
      constant7 = 36;
      constant8 = 0;
      constant9 = 1;
      constant10 = 4;
      constant11 = 56;
      constant12 = 14;
      constant13 = 37;
      constant14 = 0;
      constant15 = 1;
      constant16 = 2;
      constant17 = 0;
      constant18 = 5;
      constant19 = 57;
      constant20 = 15;
      constant21 = 39;
      constant22 = 1;
      constant23 = 2;
      constant24 = 6;
      constant25 = 58;
      constant26 = 16;
      constant27 = 40;
      constant28 = 2;
      constant29 = 3;
      constant30 = 7;
      constant31 = 59;
      constant32 = 17;
      constant33 = 41;
      constant34 = 0;
      // Several fields in a row get the same value, 0. Equal values are allowed and do not
      // conflict, because nothing here requires the constants to differ from one another.
      constant35 = 0;
      constant36 = 0;
      constant37 = 8;
      constant38 = 60;
      constant39 = 0;
      constant40 = 18;
      constant41 = 1;
      constant42 = 1;
      constant43 = 1;
      constant44 = 9;
      constant45 = 61;
      constant46 = 1;
      constant47 = 19;
      constant48 = 2;
      constant49 = 2;
      constant50 = 2;
      constant51 = 10;
      constant52 = 64;
      constant53 = 2;
      constant54 = 20;
      constant55 = 3;
      constant56 = 3;
      constant57 = 3;
      constant58 = 11;
      constant59 = 65;
      constant60 = 3;
      constant61 = 21;
      constant62 = 0;
      constant63 = 4;
      constant64 = 4;
      constant65 = 0;
      constant66 = 4;
      constant67 = 12;
      constant68 = 66;
      constant69 = 4;
      constant70 = 23;
      constant71 = 1;
      constant72 = 5;
      constant73 = 1;
      constant74 = 5;
      constant75 = 13;
      constant76 = 67;
      constant77 = 5;
      constant78 = 7;
      constant79 = 2;
      constant80 = 6;
      constant81 = 14;
      constant82 = 68;
      constant83 = 6;
      constant84 = 0;
      constant85 = 8;
      constant86 = 3;
      constant87 = 7;
      constant88 = 15;
      constant89 = 69;
      constant90 = 7;
      constant91 = 1;
      constant92 = 9;
      constant93 = 4;
      constant94 = 8;
      constant95 = 16;
      constant96 = 70;
      constant97 = 8;
      constant98 = 2;
      constant99 = 10;
      constant100 = 5;
      constant101 = 9;
      constant102 = 17;
      constant103 = 71;
      constant104 = 9;
      constant105 = 0;
      constant106 = 6;
      constant107 = 10;
      constant108 = 18;
      constant109 = 72;
      constant110 = 10;
      constant111 = 0;
      constant112 = 7;
      constant113 = 11;
      constant114 = 19;
      // 73 is the largest value in this block. Used as an index, it fits only arrays of 74 or more
      // entries, such as idSet133 with exactly 74 or idSet19 with 127. It would throw on shorter
      // arrays.
      constant115 = 73;
      constant116 = 11;
      constant117 = 1;
      constant118 = 8;
      constant119 = 12;
      constant120 = 20;
      constant121 = 12;
      constant122 = 0;
      constant123 = 2;
      constant124 = 9;
      constant125 = 13;
      constant126 = 21;
      constant127 = 0;
      constant128 = 13;
      constant129 = 1;
      constant130 = 3;
      constant131 = 14;
      constant132 = 22;
      constant133 = 1;
      constant134 = 14;
      constant135 = 3;
      constant136 = 4;
      constant137 = 0;
      constant138 = 0;
      constant139 = 15;
      constant140 = 23;
      constant141 = 2;
      constant142 = 15;
      constant143 = 4;
      constant144 = 5;
      constant145 = 1;
      constant146 = 1;
      constant147 = 16;
      constant148 = 24;
      constant149 = 16;
      constant150 = 5;
      constant151 = 6;
      constant152 = 2;
      constant153 = 2;
      constant154 = 17;
      constant155 = 25;
      constant156 = 17;
      constant157 = 6;
      constant158 = 7;
      constant159 = 3;
      constant160 = 3;
      constant161 = 18;
      constant162 = 26;
      constant163 = 18;
      constant164 = 7;
      constant165 = 0;
      constant166 = 8;
      constant167 = 4;
      constant168 = 4;
      constant169 = 19;
      constant170 = 27;
      constant171 = 19;
      constant172 = 8;
      constant173 = 1;
      constant174 = 9;
      constant175 = 5;
      constant176 = 20;
      constant177 = 28;
      constant178 = 20;
      constant179 = 9;
      constant180 = 2;
      constant181 = 0;
      constant182 = 6;
      constant183 = 21;
      constant184 = 29;
      constant185 = 21;
      constant186 = 10;
      constant187 = 3;
      constant188 = 1;
      constant189 = 9;
      constant190 = 22;
      constant191 = 30;
      constant192 = 22;
      constant193 = 11;
      constant194 = 4;
      constant195 = 0;
      constant196 = 2;
      constant197 = 10;
      constant198 = 23;
      constant199 = 31;
      constant200 = 23;
      constant201 = 12;
      constant202 = 5;
      constant203 = 1;
      constant204 = 3;
      constant205 = 24;
      constant206 = 32;
      constant207 = 24;
      constant208 = 13;
      constant209 = 0;
      constant210 = 6;
      constant211 = 2;
      constant212 = 4;
      constant213 = 2;
      constant214 = 25;
      constant215 = 33;
      constant216 = 25;
      constant217 = 14;
      constant218 = 1;
      constant219 = 3;
      constant220 = 5;
      constant221 = 3;
      constant222 = 26;
      constant223 = 34;
      constant224 = 26;
      constant225 = 15;
      constant226 = 0;
      constant227 = 4;
      constant228 = 6;
      constant229 = 4;
      constant230 = 35;
      constant231 = 16;
      constant232 = 0;
      constant233 = 1;
      constant234 = 6;
      constant235 = 7;
      constant236 = 5;
      constant237 = 0;
      constant238 = 36;
      constant239 = 17;
      constant240 = 1;
      constant241 = 2;
      constant242 = 7;
      constant243 = 8;
      constant244 = 6;
      constant245 = 1;
      constant246 = 37;
      constant247 = 18;
      constant248 = 2;
      constant249 = 3;
      constant250 = 8;
      constant251 = 9;
      constant252 = 2;
      constant253 = 38;
      constant254 = 0;
      constant255 = 19;
      constant256 = 3;
      constant257 = 4;
      constant258 = 9;
      constant259 = 10;
      constant260 = 3;
      constant261 = 39;
      constant262 = 0;
      constant263 = 1;
      constant264 = 20;
      constant265 = 4;
      constant266 = 5;
      constant267 = 10;
      constant268 = 11;
      constant269 = 4;
      constant270 = 40;
      constant271 = 1;
      constant272 = 2;
      constant273 = 21;
      constant274 = 5;
      constant275 = 6;
      constant276 = 12;
      constant277 = 0;
      constant278 = 5;
      constant279 = 41;
      constant280 = 2;
      constant281 = 22;
      constant282 = 6;
      constant283 = 7;
      constant284 = 13;
      constant285 = 1;
      constant286 = 6;
      constant287 = 42;
      constant288 = 3;
      constant289 = 0;
      constant290 = 23;
      constant291 = 7;
      constant292 = 8;
      constant293 = 14;
      constant294 = 2;
      constant295 = 7;
      constant296 = 43;
      constant297 = 4;
      constant298 = 1;
      constant299 = 24;
      constant300 = 8;
      constant301 = 9;
      constant302 = 0;
      constant303 = 15;
      constant304 = 3;
      constant305 = 8;
      constant306 = 44;
      constant307 = 5;
      constant308 = 2;
      constant309 = 25;
      constant310 = 9;
      constant311 = 10;
      constant312 = 1;
      constant313 = 4;
      constant314 = 9;
      constant315 = 45;
      constant316 = 6;
      constant317 = 3;
      constant318 = 26;
      constant319 = 10;
      constant320 = 11;
      constant321 = 5;
      constant322 = 10;
      constant323 = 46;
      constant324 = 7;
      constant325 = 4;
      constant326 = 27;
      constant327 = 11;
      constant328 = 12;
      constant329 = 0;
      constant330 = 6;
      constant331 = 12;
      constant332 = 47;
      constant333 = 8;
      constant334 = 5;
      constant335 = 28;
      constant336 = 12;
      constant337 = 13;
      constant338 = 1;
      constant339 = 7;
      constant340 = 14;
      constant341 = 48;
      constant342 = 6;
      constant343 = 29;
      constant344 = 15;
      constant345 = 14;
      constant346 = 8;
      constant347 = 49;
      constant348 = 7;
      constant349 = 30;
      constant350 = 16;
      constant351 = 15;
      constant352 = 9;
      constant353 = 0;
      constant354 = 50;
      constant355 = 0;
      constant356 = 8;
      constant357 = 31;
      constant358 = 16;
      constant359 = 0;
      constant360 = 51;
      constant361 = 1;
      constant362 = 9;
      constant363 = 32;
      constant364 = 0;
      constant365 = 19;
      constant366 = 1;
      constant367 = 0;
      constant368 = 52;
      constant369 = 2;
      constant370 = 10;
      constant371 = 33;
      constant372 = 20;
      constant373 = 2;
      constant374 = 0;
      constant375 = 1;
      constant376 = 53;
      constant377 = 11;
      constant378 = 34;
      constant379 = 21;
      constant380 = 2;
      // Last assignment. Once it completes, class initialization finishes and every field holds
      // its final starting value. This holds unless other code later writes to a field, which its
      // public, non-final declaration permits.
      constant381 = 54;
   }
}
