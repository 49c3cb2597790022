/*
 * Holds public static int ids that callers read by field name. The first block of fields is set
 * from fixed literals. After it comes a long run of fields, each copying an entry of the generated
 * R.id class when ResourceIds is first initialized. No field is final, so none is a compile-time
 * constant: none can be a switch case label, and any code can reassign one, which changes what
 * every later reader sees. Several fields copy the same R.id entry as another field; each keeps
 * its own copy, so reassigning one leaves its twin unchanged.
 */
package unnamed;

/**
 * Abstract, so it cannot be instantiated directly; its fields are read as ResourceIds.name. All
 * initializers run in one static initialization, in source order, on the first use of any field. A
 * failure in any of them leaves the whole class unusable, the literal fields included.
 */
public abstract class ResourceIds {
  /**
   * Fields named by one letter, or by one letter plus a digit or a letter suffix, take literal
   * values written in this source. Unlike the R.id-backed fields further down, they do not change
   * when the resources are rebuilt. A comparison against A matches only the exact value
   * 2131361902.
   */
  public static int A = 2131361902;

  public static int A0 = 2131361976;

  public static int A1 = 2131362081;

  public static int A2 = 2131362162;

  public static int A3 = 2131362255;

  public static int A4 = 2131362312;

  public static int A5 = 2131362477;

  public static int A6 = 2131362593;

  public static int A7 = 2131362686;

  public static int A8 = 2131362738;

  public static int A9 = 2131362790;

  public static int Aa = 2131362855;

  public static int B = 2131361909;

  public static int B0 = 2131361977;

  public static int B1 = 2131362082;

  public static int B2 = 2131362164;

  public static int B3 = 2131362256;

  public static int B4 = 2131362313;

  public static int B5 = 2131362478;

  public static int B6 = 2131362594;

  public static int B7 = 2131362687;

  public static int B8 = 2131362739;

  public static int B9 = 2131362791;

  public static int Ba = 2131362856;

  public static int C = 2131361916;

  public static int C0 = 2131361978;

  public static int C1 = 2131362083;

  public static int C2 = 2131362165;

  public static int C3 = 2131362257;

  public static int C4 = 2131362338;

  public static int C5 = 2131362479;

  public static int C6 = 2131362595;

  public static int C7 = 2131362688;

  public static int C8 = 2131362740;

  public static int C9 = 2131362792;

  public static int Ca = 2131362857;

  public static int D = 2131361917;

  public static int D0 = 2131361979;

  public static int D1 = 2131362084;

  public static int D2 = 2131362167;

  public static int D3 = 2131362258;

  public static int D4 = 2131362339;

  public static int D5 = 2131362480;

  public static int D6 = 2131362596;

  public static int D7 = 2131362689;

  public static int D8 = 2131362741;

  public static int D9 = 2131362793;

  public static int Da = 2131362858;

  public static int E = 2131361918;

  public static int E0 = 2131361980;

  public static int E1 = 2131362085;

  public static int E2 = 2131362168;

  public static int E3 = 2131362259;

  public static int E4 = 2131362340;

  public static int E5 = 2131362481;

  public static int E6 = 2131362597;

  public static int E7 = 2131362690;

  public static int E8 = 2131362742;

  public static int E9 = 2131362794;

  public static int Ea = 2131362859;

  public static int F = 2131361919;

  public static int F0 = 2131361988;

  public static int F1 = 2131362086;

  public static int F2 = 2131362169;

  public static int F3 = 2131362260;

  public static int F4 = 2131362341;

  public static int F5 = 2131362482;

  public static int F6 = 2131362598;

  public static int F7 = 2131362691;

  public static int F8 = 2131362743;

  public static int F9 = 2131362795;

  public static int Fa = 2131362860;

  public static int G = 2131361920;

  public static int G0 = 2131361992;

  public static int G1 = 2131362087;

  public static int G2 = 2131362170;

  public static int G3 = 2131362261;

  public static int G4 = 2131362342;

  public static int G5 = 2131362483;

  public static int G6 = 2131362599;

  public static int G7 = 2131362692;

  public static int G8 = 2131362744;

  public static int G9 = 2131362796;

  public static int Ga = 2131362861;

  public static int H = 2131361921;

  public static int H0 = 2131361994;

  public static int H1 = 2131362088;

  public static int H2 = 2131362171;

  public static int H3 = 2131362262;

  public static int H4 = 2131362343;

  public static int H5 = 2131362484;

  public static int H6 = 2131362600;

  public static int H7 = 2131362693;

  public static int H8 = 2131362745;

  public static int H9 = 2131362797;

  public static int Ha = 2131362862;

  public static int I = 2131361922;

  public static int I0 = 2131361995;

  public static int I1 = 2131362091;

  public static int I2 = 2131362172;

  public static int I3 = 2131362263;

  public static int I4 = 2131362344;

  public static int I5 = 2131362485;

  public static int I6 = 2131362601;

  public static int I7 = 2131362694;

  public static int I8 = 2131362746;

  public static int I9 = 2131362798;

  public static int Ia = 2131362863;

  public static int J = 2131361923;

  public static int J0 = 2131361996;

  public static int J1 = 2131362099;

  public static int J2 = 2131362173;

  public static int J3 = 2131362264;

  public static int J4 = 2131362345;

  public static int J5 = 2131362486;

  public static int J6 = 2131362602;

  public static int J7 = 2131362695;

  public static int J8 = 2131362747;

  public static int J9 = 2131362799;

  public static int Ja = 2131362864;

  public static int K = 2131361924;

  public static int K0 = 2131361998;

  public static int K1 = 2131362100;

  public static int K2 = 2131362176;

  public static int K3 = 2131362265;

  public static int K4 = 2131362346;

  public static int K5 = 2131362487;

  public static int K6 = 2131362603;

  public static int K7 = 2131362696;

  public static int K8 = 2131362748;

  public static int K9 = 2131362800;

  public static int Ka = 2131362865;

  public static int L = 2131361925;

  public static int L0 = 2131361999;

  public static int L1 = 2131362104;

  public static int L2 = 2131362178;

  public static int L3 = 2131362266;

  public static int L4 = 2131362347;

  public static int L5 = 2131362488;

  public static int L6 = 2131362604;

  public static int L7 = 2131362697;

  public static int L8 = 2131362749;

  public static int L9 = 2131362801;

  public static int La = 2131362866;

  public static int M = 2131361926;

  public static int M0 = 2131362002;

  public static int M1 = 2131362105;

  public static int M2 = 2131362184;

  public static int M3 = 2131362267;

  public static int M4 = 2131362348;

  public static int M5 = 2131362489;

  public static int M6 = 2131362605;

  public static int M7 = 2131362698;

  public static int M8 = 2131362750;

  public static int M9 = 2131362802;

  public static int Ma = 2131362867;

  public static int N = 2131361927;

  public static int N0 = 2131362006;

  public static int N1 = 2131362106;

  public static int N2 = 2131362185;

  public static int N3 = 2131362268;

  public static int N4 = 2131362349;

  public static int N5 = 2131362490;

  public static int N6 = 2131362606;

  public static int N7 = 2131362699;

  public static int N8 = 2131362751;

  public static int N9 = 2131362803;

  public static int Na = 2131362868;

  public static int O = 2131361928;

  public static int O0 = 2131362007;

  public static int O1 = 2131362107;

  public static int O2 = 2131362186;

  public static int O3 = 2131362269;

  public static int O4 = 2131362350;

  public static int O5 = 2131362491;

  public static int O6 = 2131362607;

  public static int O7 = 2131362700;

  public static int O8 = 2131362752;

  public static int O9 = 2131362804;

  public static int Oa = 2131362869;

  public static int P = 2131361929;

  public static int P0 = 2131362015;

  public static int P1 = 2131362108;

  public static int P2 = 2131362187;

  public static int P3 = 2131362270;

  public static int P4 = 2131362351;

  public static int P5 = 2131362492;

  public static int P6 = 2131362608;

  public static int P7 = 2131362701;

  public static int P8 = 2131362753;

  public static int P9 = 2131362805;

  public static int Pa = 2131362870;

  public static int Q = 2131361930;

  public static int Q0 = 2131362028;

  public static int Q1 = 2131362109;

  public static int Q2 = 2131362188;

  public static int Q3 = 2131362271;

  public static int Q4 = 2131362352;

  public static int Q5 = 2131362493;

  public static int Q6 = 2131362609;

  public static int Q7 = 2131362702;

  public static int Q8 = 2131362754;

  public static int Q9 = 2131362806;

  public static int Qa = 2131362871;

  public static int R = 2131361931;

  public static int R0 = 2131362029;

  public static int R1 = 2131362110;

  public static int R2 = 2131362189;

  public static int R3 = 2131362272;

  public static int R4 = 2131362353;

  public static int R5 = 2131362494;

  public static int R6 = 2131362610;

  public static int R7 = 2131362703;

  public static int R8 = 2131362755;

  public static int R9 = 2131362807;

  public static int Ra = 2131362872;

  public static int S = 2131361932;

  public static int S0 = 2131362030;

  public static int S1 = 2131362111;

  public static int S2 = 2131362190;

  public static int S3 = 2131362273;

  public static int S4 = 2131362354;

  public static int S5 = 2131362497;

  public static int S6 = 2131362611;

  public static int S7 = 2131362704;

  public static int S8 = 2131362756;

  public static int S9 = 2131362808;

  public static int Sa = 2131362873;

  public static int T = 2131361933;

  public static int T0 = 2131362031;

  public static int T1 = 2131362117;

  public static int T2 = 2131362196;

  public static int T3 = 2131362274;

  public static int T4 = 2131362355;

  public static int T5 = 2131362498;

  public static int T6 = 2131362617;

  public static int T7 = 2131362705;

  public static int T8 = 2131362757;

  public static int T9 = 2131362809;

  public static int Ta = 2131362874;

  public static int U = 2131361934;

  public static int U0 = 2131362038;

  public static int U1 = 2131362118;

  public static int U2 = 2131362205;

  public static int U3 = 2131362275;

  public static int U4 = 2131362356;

  public static int U5 = 2131362500;

  public static int U6 = 2131362618;

  public static int U7 = 2131362706;

  public static int U8 = 2131362758;

  public static int U9 = 2131362810;

  public static int Ua = 2131362875;

  public static int V = 2131361935;

  public static int V0 = 2131362039;

  public static int V1 = 2131362119;

  public static int V2 = 2131362206;

  public static int V3 = 2131362276;

  public static int V4 = 2131362357;

  public static int V5 = 2131362503;

  public static int V6 = 2131362619;

  public static int V7 = 2131362707;

  public static int V8 = 2131362759;

  public static int V9 = 2131362811;

  public static int Va = 2131362876;

  public static int W = 2131361936;

  public static int W0 = 2131362047;

  public static int W1 = 2131362120;

  public static int W2 = 2131362207;

  public static int W3 = 2131362277;

  public static int W4 = 2131362358;

  public static int W5 = 2131362504;

  public static int W6 = 2131362630;

  public static int W7 = 2131362708;

  public static int W8 = 2131362760;

  public static int W9 = 2131362812;

  public static int Wa = 2131362877;

  public static int X = 2131361937;

  public static int X0 = 2131362048;

  public static int X1 = 2131362121;

  public static int X2 = 2131362208;

  public static int X3 = 2131362278;

  public static int X4 = 2131362359;

  public static int X5 = 2131362506;

  public static int X6 = 2131362635;

  public static int X7 = 2131362709;

  public static int X8 = 2131362761;

  public static int X9 = 2131362813;

  public static int Xa = 2131362878;

  public static int Y = 2131361938;

  public static int Y0 = 2131362049;

  public static int Y1 = 2131362122;

  public static int Y2 = 2131362209;

  public static int Y3 = 2131362279;

  public static int Y4 = 2131362360;

  public static int Y5 = 2131362514;

  public static int Y6 = 2131362636;

  public static int Y7 = 2131362710;

  public static int Y8 = 2131362762;

  public static int Y9 = 2131362814;

  public static int Ya = 2131362879;

  public static int Z = 2131361939;

  public static int Z0 = 2131362050;

  public static int Z1 = 2131362123;

  public static int Z2 = 2131362210;

  public static int Z3 = 2131362280;

  public static int Z4 = 2131362364;

  public static int Z5 = 2131362519;

  public static int Z6 = 2131362637;

  public static int Z7 = 2131362711;

  public static int Z8 = 2131362763;

  public static int Z9 = 2131362815;

  public static int Za = 2131362880;

  /**
   * The lower-case series is a separate set of fields from the upper-case one, because Java names
   * are case-sensitive. For example, a holds 2131361806 and A holds 2131361902.
   */
  public static int a = 2131361806;

  public static int a0 = 2131361940;

  public static int a1 = 2131362051;

  public static int a2 = 2131362124;

  public static int a3 = 2131362211;

  public static int a4 = 2131362281;

  public static int a5 = 2131362372;

  public static int a6 = 2131362528;

  public static int a7 = 2131362639;

  public static int a8 = 2131362712;

  public static int a9 = 2131362764;

  /**
   * aa is its own field holding 2131362816, and it is separate from a (2131361806) despite the
   * shared letter.
   */
  public static int aa = 2131362816;

  /**
   * Only the lower-case letters a through q get a "b" suffix (ab to qb). Lower-case r through z
   * and every upper-case letter stop at the "a" suffix, so a reference such as rb or Ab does not
   * compile.
   */
  public static int ab = 2131362881;

  public static int b = 2131361841;

  public static int b0 = 2131361941;

  public static int b1 = 2131362052;

  public static int b2 = 2131362125;

  public static int b3 = 2131362212;

  public static int b4 = 2131362282;

  public static int b5 = 2131362373;

  public static int b6 = 2131362529;

  public static int b7 = 2131362640;

  public static int b8 = 2131362713;

  public static int b9 = 2131362765;

  public static int ba = 2131362817;

  public static int bb = 2131362896;

  public static int c = 2131361842;

  public static int c0 = 2131361942;

  public static int c1 = 2131362053;

  public static int c2 = 2131362126;

  public static int c3 = 2131362215;

  public static int c4 = 2131362283;

  public static int c5 = 2131362406;

  public static int c6 = 2131362547;

  public static int c7 = 2131362641;

  public static int c8 = 2131362714;

  public static int c9 = 2131362766;

  public static int ca = 2131362818;

  public static int cb = 2131362902;

  public static int d = 2131361843;

  public static int d0 = 2131361943;

  public static int d1 = 2131362057;

  public static int d2 = 2131362127;

  public static int d3 = 2131362225;

  public static int d4 = 2131362284;

  public static int d5 = 2131362407;

  public static int d6 = 2131362553;

  public static int d7 = 2131362642;

  public static int d8 = 2131362715;

  public static int d9 = 2131362767;

  public static int da = 2131362819;

  public static int db = 2131362903;

  public static int e = 2131361844;

  public static int e0 = 2131361944;

  public static int e1 = 2131362059;

  public static int e2 = 2131362128;

  public static int e3 = 2131362226;

  public static int e4 = 2131362285;

  public static int e5 = 2131362412;

  public static int e6 = 2131362554;

  public static int e7 = 2131362644;

  public static int e8 = 2131362716;

  public static int e9 = 2131362768;

  public static int ea = 2131362820;

  public static int eb = 2131362904;

  public static int f = 2131361845;

  public static int f0 = 2131361945;

  public static int f1 = 2131362060;

  public static int f2 = 2131362129;

  public static int f3 = 2131362227;

  public static int f4 = 2131362286;

  public static int f5 = 2131362413;

  public static int f6 = 2131362559;

  public static int f7 = 2131362658;

  public static int f8 = 2131362717;

  public static int f9 = 2131362769;

  public static int fa = 2131362831;

  public static int fb = 2131362905;

  public static int g = 2131361846;

  public static int g0 = 2131361946;

  public static int g1 = 2131362061;

  public static int g2 = 2131362130;

  public static int g3 = 2131362228;

  public static int g4 = 2131362287;

  public static int g5 = 2131362422;

  public static int g6 = 2131362560;

  public static int g7 = 2131362662;

  public static int g8 = 2131362718;

  public static int g9 = 2131362770;

  public static int ga = 2131362835;

  public static int gb = 2131362906;

  public static int h = 2131361847;

  public static int h0 = 2131361947;

  public static int h1 = 2131362062;

  public static int h2 = 2131362131;

  public static int h3 = 2131362229;

  public static int h4 = 2131362288;

  public static int h5 = 2131362445;

  public static int h6 = 2131362561;

  public static int h7 = 2131362663;

  public static int h8 = 2131362719;

  public static int h9 = 2131362771;

  public static int ha = 2131362836;

  public static int hb = 2131362907;

  public static int i = 2131361867;

  public static int i0 = 2131361948;

  public static int i1 = 2131362063;

  public static int i2 = 2131362132;

  public static int i3 = 2131362230;

  public static int i4 = 2131362289;

  public static int i5 = 2131362446;

  public static int i6 = 2131362574;

  public static int i7 = 2131362664;

  public static int i8 = 2131362720;

  public static int i9 = 2131362772;

  public static int ia = 2131362837;

  public static int ib = 2131362908;

  public static int j = 2131361868;

  public static int j0 = 2131361949;

  public static int j1 = 2131362064;

  public static int j2 = 2131362133;

  public static int j3 = 2131362231;

  public static int j4 = 2131362290;

  public static int j5 = 2131362447;

  public static int j6 = 2131362575;

  public static int j7 = 2131362665;

  public static int j8 = 2131362721;

  public static int j9 = 2131362773;

  public static int ja = 2131362838;

  public static int jb = 2131362909;

  public static int k = 2131361869;

  public static int k0 = 2131361950;

  public static int k1 = 2131362065;

  public static int k2 = 2131362134;

  public static int k3 = 2131362232;

  public static int k4 = 2131362291;

  public static int k5 = 2131362448;

  public static int k6 = 2131362576;

  public static int k7 = 2131362666;

  public static int k8 = 2131362722;

  public static int k9 = 2131362774;

  public static int ka = 2131362839;

  public static int kb = 2131362910;

  public static int l = 2131361870;

  public static int l0 = 2131361951;

  public static int l1 = 2131362066;

  public static int l2 = 2131362135;

  public static int l3 = 2131362233;

  public static int l4 = 2131362292;

  public static int l5 = 2131362449;

  public static int l6 = 2131362577;

  public static int l7 = 2131362667;

  public static int l8 = 2131362723;

  public static int l9 = 2131362775;

  public static int la = 2131362840;

  public static int lb = 2131362912;

  public static int m = 2131361871;

  public static int m0 = 2131361953;

  public static int m1 = 2131362067;

  public static int m2 = 2131362136;

  public static int m3 = 2131362234;

  public static int m4 = 2131362293;

  public static int m5 = 2131362450;

  public static int m6 = 2131362578;

  public static int m7 = 2131362668;

  public static int m8 = 2131362724;

  public static int m9 = 2131362776;

  public static int ma = 2131362841;

  public static int mb = 2131362913;

  public static int n = 2131361872;

  public static int n0 = 2131361954;

  public static int n1 = 2131362068;

  public static int n2 = 2131362137;

  public static int n3 = 2131362235;

  public static int n4 = 2131362294;

  public static int n5 = 2131362456;

  public static int n6 = 2131362579;

  public static int n7 = 2131362669;

  public static int n8 = 2131362725;

  public static int n9 = 2131362777;

  public static int na = 2131362842;

  public static int nb = 2131362919;

  public static int o = 2131361873;

  public static int o0 = 2131361955;

  public static int o1 = 2131362069;

  public static int o2 = 2131362149;

  public static int o3 = 2131362236;

  public static int o4 = 2131362295;

  public static int o5 = 2131362458;

  public static int o6 = 2131362580;

  public static int o7 = 2131362674;

  public static int o8 = 2131362726;

  public static int o9 = 2131362778;

  public static int oa = 2131362843;

  public static int ob = 2131362929;

  public static int p = 2131361874;

  public static int p0 = 2131361956;

  public static int p1 = 2131362070;

  public static int p2 = 2131362150;

  public static int p3 = 2131362237;

  public static int p4 = 2131362296;

  public static int p5 = 2131362459;

  public static int p6 = 2131362581;

  public static int p7 = 2131362675;

  public static int p8 = 2131362727;

  public static int p9 = 2131362779;

  public static int pa = 2131362844;

  public static int pb = 2131362930;

  public static int q = 2131361875;

  public static int q0 = 2131361958;

  public static int q1 = 2131362071;

  public static int q2 = 2131362151;

  public static int q3 = 2131362238;

  public static int q4 = 2131362297;

  public static int q5 = 2131362460;

  public static int q6 = 2131362582;

  public static int q7 = 2131362676;

  public static int q8 = 2131362728;

  public static int q9 = 2131362780;

  public static int qa = 2131362845;

  public static int qb = 2131362931;

  public static int r = 2131361876;

  public static int r0 = 2131361967;

  public static int r1 = 2131362072;

  public static int r2 = 2131362152;

  public static int r3 = 2131362246;

  public static int r4 = 2131362298;

  public static int r5 = 2131362461;

  public static int r6 = 2131362583;

  public static int r7 = 2131362677;

  public static int r8 = 2131362729;

  public static int r9 = 2131362781;

  public static int ra = 2131362846;

  public static int s = 2131361877;

  public static int s0 = 2131361968;

  public static int s1 = 2131362073;

  public static int s2 = 2131362153;

  public static int s3 = 2131362247;

  public static int s4 = 2131362299;

  public static int s5 = 2131362462;

  public static int s6 = 2131362585;

  public static int s7 = 2131362678;

  public static int s8 = 2131362730;

  public static int s9 = 2131362782;

  public static int sa = 2131362847;

  public static int t = 2131361878;

  public static int t0 = 2131361969;

  public static int t1 = 2131362074;

  public static int t2 = 2131362154;

  public static int t3 = 2131362248;

  public static int t4 = 2131362300;

  public static int t5 = 2131362463;

  public static int t6 = 2131362586;

  public static int t7 = 2131362679;

  public static int t8 = 2131362731;

  public static int t9 = 2131362783;

  public static int ta = 2131362848;

  public static int u = 2131361879;

  public static int u0 = 2131361970;

  public static int u1 = 2131362075;

  public static int u2 = 2131362155;

  public static int u3 = 2131362249;

  public static int u4 = 2131362301;

  public static int u5 = 2131362471;

  public static int u6 = 2131362587;

  public static int u7 = 2131362680;

  public static int u8 = 2131362732;

  public static int u9 = 2131362784;

  public static int ua = 2131362849;

  public static int v = 2131361880;

  public static int v0 = 2131361971;

  public static int v1 = 2131362076;

  public static int v2 = 2131362156;

  public static int v3 = 2131362250;

  public static int v4 = 2131362302;

  public static int v5 = 2131362472;

  public static int v6 = 2131362588;

  public static int v7 = 2131362681;

  public static int v8 = 2131362733;

  public static int v9 = 2131362785;

  public static int va = 2131362850;

  public static int w = 2131361888;

  public static int w0 = 2131361972;

  public static int w1 = 2131362077;

  public static int w2 = 2131362157;

  public static int w3 = 2131362251;

  public static int w4 = 2131362303;

  public static int w5 = 2131362473;

  public static int w6 = 2131362589;

  public static int w7 = 2131362682;

  public static int w8 = 2131362734;

  public static int w9 = 2131362786;

  public static int wa = 2131362851;

  public static int x = 2131361899;

  public static int x0 = 2131361973;

  public static int x1 = 2131362078;

  public static int x2 = 2131362158;

  public static int x3 = 2131362252;

  public static int x4 = 2131362304;

  public static int x5 = 2131362474;

  public static int x6 = 2131362590;

  public static int x7 = 2131362683;

  public static int x8 = 2131362735;

  public static int x9 = 2131362787;

  public static int xa = 2131362852;

  public static int y = 2131361900;

  public static int y0 = 2131361974;

  public static int y1 = 2131362079;

  public static int y2 = 2131362159;

  public static int y3 = 2131362253;

  public static int y4 = 2131362305;

  public static int y5 = 2131362475;

  public static int y6 = 2131362591;

  public static int y7 = 2131362684;

  public static int y8 = 2131362736;

  public static int y9 = 2131362788;

  public static int ya = 2131362853;

  public static int z = 2131361901;

  public static int z0 = 2131361975;

  public static int z1 = 2131362080;

  public static int z2 = 2131362160;

  public static int z3 = 2131362254;

  public static int z4 = 2131362311;

  public static int z5 = 2131362476;

  public static int z6 = 2131362592;

  public static int z7 = 2131362685;

  public static int z8 = 2131362737;

  public static int z9 = 2131362789;

  /**
   * za is the last literal field; every field after it copies an R.id entry instead.
   */
  public static int za = 2131362854;
  /**
   * From here on, each field copies the R.id field named on its right at class initialization. If
   * a resource id is renamed or deleted, that line stops compiling. A new resource id needs a
   * matching line here before code can read it through this class.
   */
  public static int aboutText = norrotro.mygamedb.R.id.aboutText;
  public static int accessoriesRankList = norrotro.mygamedb.R.id.accessoriesRankList;
  public static int accessoriesSearchedRankList = norrotro.mygamedb.R.id.accessoriesSearchedRankList;
  public static int adContainer = norrotro.mygamedb.R.id.adContainer;
  public static int adView = norrotro.mygamedb.R.id.adView;
  public static int addButton = norrotro.mygamedb.R.id.addButton;
  public static int auto_completion_ad_view = norrotro.mygamedb.R.id.auto_completion_ad_view;
  public static int auto_completion_list = norrotro.mygamedb.R.id.auto_completion_list;
  public static int auto_completion_panel = norrotro.mygamedb.R.id.auto_completion_panel;
  public static int becomePremiumButton = norrotro.mygamedb.R.id.becomePremiumButton;
  public static int bugReportCancel = norrotro.mygamedb.R.id.bugReportCancel;
  public static int bugReportSend = norrotro.mygamedb.R.id.bugReportSend;
  public static int bugReportText = norrotro.mygamedb.R.id.bugReportText;
  public static int donateButton = norrotro.mygamedb.R.id.donateButton;
  public static int donationStatus = norrotro.mygamedb.R.id.donationStatus;
  public static int drawerLayout = norrotro.mygamedb.R.id.drawerLayout;
  public static int friendRequestsBadge = norrotro.mygamedb.R.id.friendRequestsBadge;
  public static int gamesRankList = norrotro.mygamedb.R.id.gamesRankList;
  public static int gamesRateRankList = norrotro.mygamedb.R.id.gamesRateRankList;
  public static int gamesSearchedRankList = norrotro.mygamedb.R.id.gamesSearchedRankList;
  public static int logInButton = norrotro.mygamedb.R.id.logInButton;
  public static int menuAbout = norrotro.mygamedb.R.id.menuAbout;
  public static int menuAvatar = norrotro.mygamedb.R.id.menuAvatar;
  public static int menuBecomePremium = norrotro.mygamedb.R.id.menuBecomePremium;
  public static int menuCloseButton = norrotro.mygamedb.R.id.menuCloseButton;
  public static int menuCloseButtonAlt = norrotro.mygamedb.R.id.menuCloseButtonAlt;
  public static int menuDonation = norrotro.mygamedb.R.id.menuDonation;
  public static int menuForum = norrotro.mygamedb.R.id.menuForum;
  public static int menuFriends = norrotro.mygamedb.R.id.menuFriends;
  public static int menuLocalCollection = norrotro.mygamedb.R.id.menuLocalCollection;
  public static int menuLogOut = norrotro.mygamedb.R.id.menuLogOut;
  public static int menuMembers = norrotro.mygamedb.R.id.menuMembers;
  public static int menuPartners = norrotro.mygamedb.R.id.menuPartners;
  public static int menuPrivacy = norrotro.mygamedb.R.id.menuPrivacy;
  public static int menuPrivateMessages = norrotro.mygamedb.R.id.menuPrivateMessages;
  public static int menuProfile = norrotro.mygamedb.R.id.menuProfile;
  public static int menuReportBug = norrotro.mygamedb.R.id.menuReportBug;
  public static int menuStatistics = norrotro.mygamedb.R.id.menuStatistics;
  public static int menuSupport = norrotro.mygamedb.R.id.menuSupport;
  public static int menuTerms = norrotro.mygamedb.R.id.menuTerms;
  public static int menuUsername = norrotro.mygamedb.R.id.menuUsername;
  public static int navigationView = norrotro.mygamedb.R.id.navigationView;
  public static int openPanel = norrotro.mygamedb.R.id.openPanel;
  public static int overlay_ad_view = norrotro.mygamedb.R.id.overlay_ad_view;
  public static int overlay_close_button = norrotro.mygamedb.R.id.overlay_close_button;
  public static int overlay_container = norrotro.mygamedb.R.id.overlay_container;
  public static int overlay_content = norrotro.mygamedb.R.id.overlay_content;
  public static int partnerDescription = norrotro.mygamedb.R.id.partnerDescription;
  public static int partnerImage = norrotro.mygamedb.R.id.partnerImage;
  public static int partnerName = norrotro.mygamedb.R.id.partnerName;
  public static int partnersLayout = norrotro.mygamedb.R.id.partnersLayout;
  public static int passwordInput = norrotro.mygamedb.R.id.passwordInput;
  public static int photo_close_button = norrotro.mygamedb.R.id.photo_close_button;
  public static int photo_panel = norrotro.mygamedb.R.id.photo_panel;
  public static int photo_view = norrotro.mygamedb.R.id.photo_view;
  public static int platformsRankList = norrotro.mygamedb.R.id.platformsRankList;
  public static int platformsSearchedRankList = norrotro.mygamedb.R.id.platformsSearchedRankList;
  public static int premiumStatus = norrotro.mygamedb.R.id.premiumStatus;
  public static int privateMessagesBadge = norrotro.mygamedb.R.id.privateMessagesBadge;
  public static int rankItemCount = norrotro.mygamedb.R.id.rankItemCount;
  public static int rankItemImage = norrotro.mygamedb.R.id.rankItemImage;
  public static int rankItemName = norrotro.mygamedb.R.id.rankItemName;
  public static int speedDial = norrotro.mygamedb.R.id.speedDial;
  public static int swipeRefresh = norrotro.mygamedb.R.id.swipeRefresh;
  public static int usernameInput = norrotro.mygamedb.R.id.usernameInput;
  public static int homeContent = norrotro.mygamedb.R.id.homeContent;
  /**
   * The ids from here to variantSpinnerView include Input/Layout pairs for the amount, count,
   * date, decimal, limited-text, number, past-date and rating fields. Each half of a pair is a
   * separate R.id entry, so the Layout id and the Input id are not interchangeable.
   */
  public static int amountFieldInput = norrotro.mygamedb.R.id.amountFieldInput;
  public static int amountFieldLayout = norrotro.mygamedb.R.id.amountFieldLayout;
  public static int baseLevelSpinnerView = norrotro.mygamedb.R.id.baseLevelSpinnerView;
  public static int categorySpinnerView = norrotro.mygamedb.R.id.categorySpinnerView;
  public static int checkBox = norrotro.mygamedb.R.id.checkBox;
  public static int countFieldInput = norrotro.mygamedb.R.id.countFieldInput;
  public static int countFieldLayout = norrotro.mygamedb.R.id.countFieldLayout;
  public static int dateClearButton = norrotro.mygamedb.R.id.dateClearButton;
  public static int dateFieldInput = norrotro.mygamedb.R.id.dateFieldInput;
  public static int dateFieldLayout = norrotro.mygamedb.R.id.dateFieldLayout;
  public static int datePickButton = norrotro.mygamedb.R.id.datePickButton;
  public static int decimalFieldInput = norrotro.mygamedb.R.id.decimalFieldInput;
  public static int decimalFieldLayout = norrotro.mygamedb.R.id.decimalFieldLayout;
  public static int extraTextFieldInput = norrotro.mygamedb.R.id.extraTextFieldInput;
  public static int firstLevelSpinnerView = norrotro.mygamedb.R.id.firstLevelSpinnerView;
  public static int firstValueFieldInput = norrotro.mygamedb.R.id.firstValueFieldInput;
  public static int fixedSpinnerView = norrotro.mygamedb.R.id.fixedSpinnerView;
  public static int formatSpinnerView = norrotro.mygamedb.R.id.formatSpinnerView;
  public static int halfStepSpinnerView = norrotro.mygamedb.R.id.halfStepSpinnerView;
  public static int helpButton = norrotro.mygamedb.R.id.helpButton;
  public static int helpTextFieldInput = norrotro.mygamedb.R.id.helpTextFieldInput;
  public static int kindSpinnerView = norrotro.mygamedb.R.id.kindSpinnerView;
  public static int limitedTextFieldInput = norrotro.mygamedb.R.id.limitedTextFieldInput;
  public static int limitedTextFieldLayout = norrotro.mygamedb.R.id.limitedTextFieldLayout;
  public static int listSpinnerView = norrotro.mygamedb.R.id.listSpinnerView;
  public static int longTextFieldInput = norrotro.mygamedb.R.id.longTextFieldInput;
  public static int multipleSpinnerView = norrotro.mygamedb.R.id.multipleSpinnerView;
  public static int noteFieldInput = norrotro.mygamedb.R.id.noteFieldInput;
  public static int numberFieldInput = norrotro.mygamedb.R.id.numberFieldInput;
  public static int numberFieldLayout = norrotro.mygamedb.R.id.numberFieldLayout;
  public static int optionSpinnerView = norrotro.mygamedb.R.id.optionSpinnerView;
  public static int pastDateClearButton = norrotro.mygamedb.R.id.pastDateClearButton;
  public static int pastDateFieldInput = norrotro.mygamedb.R.id.pastDateFieldInput;
  public static int pastDateFieldLayout = norrotro.mygamedb.R.id.pastDateFieldLayout;
  public static int pastDatePickButton = norrotro.mygamedb.R.id.pastDatePickButton;
  public static int plainTextFieldInput = norrotro.mygamedb.R.id.plainTextFieldInput;
  public static int prefilledTextFieldInput = norrotro.mygamedb.R.id.prefilledTextFieldInput;
  public static int primarySpinnerView = norrotro.mygamedb.R.id.primarySpinnerView;
  public static int ratingFieldInput = norrotro.mygamedb.R.id.ratingFieldInput;
  public static int ratingFieldLayout = norrotro.mygamedb.R.id.ratingFieldLayout;
  public static int ratingSpinnerView = norrotro.mygamedb.R.id.ratingSpinnerView;
  public static int secondLevelSpinnerView = norrotro.mygamedb.R.id.secondLevelSpinnerView;
  public static int secondValueFieldInput = norrotro.mygamedb.R.id.secondValueFieldInput;
  public static int selectableMultipleSpinnerView = norrotro.mygamedb.R.id.selectableMultipleSpinnerView;
  public static int simpleTextFieldInput = norrotro.mygamedb.R.id.simpleTextFieldInput;
  public static int stateSpinnerView = norrotro.mygamedb.R.id.stateSpinnerView;
  public static int statusSpinnerView = norrotro.mygamedb.R.id.statusSpinnerView;
  public static int textFieldInput = norrotro.mygamedb.R.id.textFieldInput;
  public static int thirdLevelSpinnerView = norrotro.mygamedb.R.id.thirdLevelSpinnerView;
  public static int thirdValueFieldInput = norrotro.mygamedb.R.id.thirdValueFieldInput;
  public static int variantSpinnerView = norrotro.mygamedb.R.id.variantSpinnerView;
  public static int action_collection_info = norrotro.mygamedb.R.id.action_collection_info;
  public static int action_filter = norrotro.mygamedb.R.id.action_filter;
  public static int action_scan_barcode = norrotro.mygamedb.R.id.action_scan_barcode;
  public static int action_search = norrotro.mygamedb.R.id.action_search;
  public static int ad_view = norrotro.mygamedb.R.id.ad_view;
  public static int add_and_scan_button = norrotro.mygamedb.R.id.add_and_scan_button;
  public static int add_button = norrotro.mygamedb.R.id.add_button;
  public static int add_to_collection_button = norrotro.mygamedb.R.id.add_to_collection_button;
  public static int add_to_wishlist_button = norrotro.mygamedb.R.id.add_to_wishlist_button;
  public static int add_with_barcode_button = norrotro.mygamedb.R.id.add_with_barcode_button;
  public static int add_with_comment_button = norrotro.mygamedb.R.id.add_with_comment_button;
  public static int alternative_title_layout = norrotro.mygamedb.R.id.alternative_title_layout;
  public static int alternative_title_text = norrotro.mygamedb.R.id.alternative_title_text;
  public static int barcode_text = norrotro.mygamedb.R.id.barcode_text;
  public static int choose_picture_button = norrotro.mygamedb.R.id.choose_picture_button;
  public static int close_button = norrotro.mygamedb.R.id.close_button;
  public static int collections_text = norrotro.mygamedb.R.id.collections_text;
  public static int comment_input = norrotro.mygamedb.R.id.comment_input;
  public static int condition_layout = norrotro.mygamedb.R.id.condition_layout;
  public static int condition_text = norrotro.mygamedb.R.id.condition_text;
  public static int confirm_button = norrotro.mygamedb.R.id.confirm_button;
  public static int count = norrotro.mygamedb.R.id.count;
  public static int cover_image = norrotro.mygamedb.R.id.cover_image;
  public static int cover_preview = norrotro.mygamedb.R.id.cover_preview;
  public static int cover_thumbnail = norrotro.mygamedb.R.id.cover_thumbnail;
  public static int covers_layout = norrotro.mygamedb.R.id.covers_layout;
  public static int date_layout = norrotro.mygamedb.R.id.date_layout;
  public static int dates_filter_button = norrotro.mygamedb.R.id.dates_filter_button;
  public static int dates_filter_text = norrotro.mygamedb.R.id.dates_filter_text;
  public static int description = norrotro.mygamedb.R.id.description;
  public static int details_alternative_title = norrotro.mygamedb.R.id.details_alternative_title;
  public static int details_cover = norrotro.mygamedb.R.id.details_cover;
  public static int details_european_title = norrotro.mygamedb.R.id.details_european_title;
  public static int details_french_title = norrotro.mygamedb.R.id.details_french_title;
  public static int details_japanese_title = norrotro.mygamedb.R.id.details_japanese_title;
  public static int details_name = norrotro.mygamedb.R.id.details_name;
  public static int details_platforms = norrotro.mygamedb.R.id.details_platforms;
  public static int details_release_date = norrotro.mygamedb.R.id.details_release_date;
  public static int details_type = norrotro.mygamedb.R.id.details_type;
  public static int developer = norrotro.mygamedb.R.id.developer;
  public static int dialog_title = norrotro.mygamedb.R.id.dialog_title;
  public static int drawerGamesCatalogue = norrotro.mygamedb.R.id.drawerGamesCatalogue;
  public static int edition_layout = norrotro.mygamedb.R.id.edition_layout;
  public static int edition_text = norrotro.mygamedb.R.id.edition_text;
  public static int elements_count_text = norrotro.mygamedb.R.id.elements_count_text;
  public static int european_title_layout = norrotro.mygamedb.R.id.european_title_layout;
  public static int european_title_text = norrotro.mygamedb.R.id.european_title_text;
  public static int external_links_layout = norrotro.mygamedb.R.id.external_links_layout;
  public static int fab_add = norrotro.mygamedb.R.id.fab_add;
  public static int fab_filter = norrotro.mygamedb.R.id.fab_filter;
  public static int fab_sort = norrotro.mygamedb.R.id.fab_sort;
  public static int form_layout = norrotro.mygamedb.R.id.form_layout;
  public static int format_layout = norrotro.mygamedb.R.id.format_layout;
  public static int format_text = norrotro.mygamedb.R.id.format_text;
  public static int forum_button = norrotro.mygamedb.R.id.forum_button;
  public static int french_title_layout = norrotro.mygamedb.R.id.french_title_layout;
  public static int french_title_text = norrotro.mygamedb.R.id.french_title_text;
  public static int game_name_input = norrotro.mygamedb.R.id.game_name_input;
  public static int genre = norrotro.mygamedb.R.id.genre;
  public static int genre_layout = norrotro.mygamedb.R.id.genre_layout;
  public static int hide_dlcs_checkbox = norrotro.mygamedb.R.id.hide_dlcs_checkbox;
  public static int hide_fan_games_checkbox = norrotro.mygamedb.R.id.hide_fan_games_checkbox;
  public static int image_search_button = norrotro.mygamedb.R.id.image_search_button;
  public static int in_collection_badge = norrotro.mygamedb.R.id.in_collection_badge;
  public static int in_wishlist_badge = norrotro.mygamedb.R.id.in_wishlist_badge;
  public static int item_layout = norrotro.mygamedb.R.id.item_layout;
  public static int japanese_title_layout = norrotro.mygamedb.R.id.japanese_title_layout;
  public static int japanese_title_text = norrotro.mygamedb.R.id.japanese_title_text;
  public static int labels_layout = norrotro.mygamedb.R.id.labels_layout;
  public static int link_barcode_button = norrotro.mygamedb.R.id.link_barcode_button;
  public static int listEmptyText = norrotro.mygamedb.R.id.listEmptyText;
  public static int listRecycler = norrotro.mygamedb.R.id.listRecycler;
  public static int listSwipeRefresh = norrotro.mygamedb.R.id.listSwipeRefresh;
  public static int login_required_layout = norrotro.mygamedb.R.id.login_required_layout;
  public static int member_actions_layout = norrotro.mygamedb.R.id.member_actions_layout;
  public static int member_count_layout = norrotro.mygamedb.R.id.member_count_layout;
  public static int members_games_text = norrotro.mygamedb.R.id.members_games_text;
  public static int name_text = norrotro.mygamedb.R.id.name_text;
  public static int notes_layout = norrotro.mygamedb.R.id.notes_layout;
  public static int platform_container = norrotro.mygamedb.R.id.platform_container;
  public static int platform_input = norrotro.mygamedb.R.id.platform_input;
  public static int platform_layout = norrotro.mygamedb.R.id.platform_layout;
  public static int platform_text = norrotro.mygamedb.R.id.platform_text;
  public static int platforms_filter_button = norrotro.mygamedb.R.id.platforms_filter_button;
  public static int platforms_filter_text = norrotro.mygamedb.R.id.platforms_filter_text;
  public static int players = norrotro.mygamedb.R.id.players;
  public static int premium_message = norrotro.mygamedb.R.id.premium_message;
  public static int price = norrotro.mygamedb.R.id.price;
  public static int price_button = norrotro.mygamedb.R.id.price_button;
  public static int publisher = norrotro.mygamedb.R.id.publisher;
  public static int publisher_layout = norrotro.mygamedb.R.id.publisher_layout;
  public static int rating_bar = norrotro.mygamedb.R.id.rating_bar;
  public static int rating_label = norrotro.mygamedb.R.id.rating_label;
  public static int rating_layout = norrotro.mygamedb.R.id.rating_layout;
  public static int rating_text = norrotro.mygamedb.R.id.rating_text;
  public static int region = norrotro.mygamedb.R.id.region;
  public static int region_layout = norrotro.mygamedb.R.id.region_layout;
  public static int release = norrotro.mygamedb.R.id.release;
  public static int remove_picture_button = norrotro.mygamedb.R.id.remove_picture_button;
  public static int rescan_button = norrotro.mygamedb.R.id.rescan_button;
  public static int results_count_text = norrotro.mygamedb.R.id.results_count_text;
  public static int review_count_layout = norrotro.mygamedb.R.id.review_count_layout;
  public static int review_count_text = norrotro.mygamedb.R.id.review_count_text;
  public static int reviews_button = norrotro.mygamedb.R.id.reviews_button;
  public static int reviews_layout = norrotro.mygamedb.R.id.reviews_layout;
  public static int send_button = norrotro.mygamedb.R.id.send_button;
  public static int share_button = norrotro.mygamedb.R.id.share_button;
  public static int status_layout = norrotro.mygamedb.R.id.status_layout;
  public static int status_text = norrotro.mygamedb.R.id.status_text;
  public static int store_button = norrotro.mygamedb.R.id.store_button;
  public static int suggestion_text = norrotro.mygamedb.R.id.suggestion_text;
  public static int tags_container = norrotro.mygamedb.R.id.tags_container;
  public static int title = norrotro.mygamedb.R.id.title;
  public static int types_filter_button = norrotro.mygamedb.R.id.types_filter_button;
  public static int types_filter_text = norrotro.mygamedb.R.id.types_filter_text;
  public static int video_button = norrotro.mygamedb.R.id.video_button;
  public static int web_search_button = norrotro.mygamedb.R.id.web_search_button;
  public static int wiki_button = norrotro.mygamedb.R.id.wiki_button;
    /**
     * The deeper indentation has no effect on Java. These are still plain static fields of
     * ResourceIds, not members of any nested type.
     */
    public static int awardsCount = norrotro.mygamedb.R.id.awardsCount;
    public static int gamesCount = norrotro.mygamedb.R.id.gamesCount;
    public static int inscriptionDate = norrotro.mygamedb.R.id.inscriptionDate;
    public static int memberAvatar = norrotro.mygamedb.R.id.memberAvatar;
    public static int memberRow = norrotro.mygamedb.R.id.memberRow;
    public static int picturesCount = norrotro.mygamedb.R.id.picturesCount;
    public static int platformsCount = norrotro.mygamedb.R.id.platformsCount;
    public static int searchItem = norrotro.mygamedb.R.id.searchItem;
    public static int sortItem = norrotro.mygamedb.R.id.sortItem;
    public static int username = norrotro.mygamedb.R.id.username;
    public static int content = norrotro.mygamedb.R.id.content;
    public static int memberInformation = norrotro.mygamedb.R.id.memberInformation;
    public static int memberProfileTab = norrotro.mygamedb.R.id.memberProfileTab;
    public static int memberGamesTab = norrotro.mygamedb.R.id.memberGamesTab;
    public static int memberPlatformsTab = norrotro.mygamedb.R.id.memberPlatformsTab;
    public static int friendRequestsList = norrotro.mygamedb.R.id.friendRequestsList;
    public static int friendsList = norrotro.mygamedb.R.id.friendsList;
    public static int friendName = norrotro.mygamedb.R.id.friendName;
    public static int acceptFriendButton = norrotro.mygamedb.R.id.acceptFriendButton;
    public static int noFriendRequests = norrotro.mygamedb.R.id.noFriendRequests;
    public static int noFriends = norrotro.mygamedb.R.id.noFriends;
    public static int cancelSelectionButton = norrotro.mygamedb.R.id.cancelSelectionButton;
    public static int deleteButton = norrotro.mygamedb.R.id.deleteButton;
    public static int newMessageButton = norrotro.mygamedb.R.id.newMessageButton;
    public static int selectButton = norrotro.mygamedb.R.id.selectButton;
    public static int subjectTitle = norrotro.mygamedb.R.id.subjectTitle;
    public static int subjectUnread = norrotro.mygamedb.R.id.subjectUnread;
    public static int subjectMembers = norrotro.mygamedb.R.id.subjectMembers;
    public static int subjectSelected = norrotro.mygamedb.R.id.subjectSelected;
    public static int replyButton = norrotro.mygamedb.R.id.replyButton;
    public static int replyInput = norrotro.mygamedb.R.id.replyInput;
    public static int messagesList = norrotro.mygamedb.R.id.messagesList;
    public static int messageAuthor = norrotro.mygamedb.R.id.messageAuthor;
    public static int messageText = norrotro.mygamedb.R.id.messageText;
    public static int sendMessageButton = norrotro.mygamedb.R.id.sendMessageButton;
    public static int recipientSpinner = norrotro.mygamedb.R.id.recipientSpinner;
    public static int subjectInput = norrotro.mygamedb.R.id.subjectInput;
    public static int messageInput = norrotro.mygamedb.R.id.messageInput;
    public static int avatarImage = norrotro.mygamedb.R.id.avatarImage;
    public static int battleInput = norrotro.mygamedb.R.id.battleInput;
    public static int birthdateButton = norrotro.mygamedb.R.id.birthdateButton;
    public static int commentInput = norrotro.mygamedb.R.id.commentInput;
    public static int conditionSpinner = norrotro.mygamedb.R.id.conditionSpinner;
    public static int contentSpinner = norrotro.mygamedb.R.id.contentSpinner;
    public static int currencySpinner = norrotro.mygamedb.R.id.currencySpinner;
    public static int deleteAccountButton = norrotro.mygamedb.R.id.deleteAccountButton;
    public static int dialogCancelButton = norrotro.mygamedb.R.id.dialogCancelButton;
    public static int dialogConfirmButton = norrotro.mygamedb.R.id.dialogConfirmButton;
    public static int dialogPasswordInput = norrotro.mygamedb.R.id.dialogPasswordInput;
    /**
     * Nine Yes/No pairs follow, spread through this block: duplicateAccessory, duplicateGame,
     * duplicatePlatform, friendNotify, hideGames, mpMail, notificationExchange, onSale and
     * privateProfile. Within each pair, the two fields copy distinct R.id entries.
     */
    public static int duplicateAccessoryNo = norrotro.mygamedb.R.id.duplicateAccessoryNo;
    public static int duplicateAccessoryYes = norrotro.mygamedb.R.id.duplicateAccessoryYes;
    public static int duplicateGameNo = norrotro.mygamedb.R.id.duplicateGameNo;
    public static int duplicateGameYes = norrotro.mygamedb.R.id.duplicateGameYes;
    public static int duplicatePlatformNo = norrotro.mygamedb.R.id.duplicatePlatformNo;
    public static int duplicatePlatformYes = norrotro.mygamedb.R.id.duplicatePlatformYes;
    public static int epicGamesInput = norrotro.mygamedb.R.id.epicGamesInput;
    public static int facebookInput = norrotro.mygamedb.R.id.facebookInput;
    public static int firstNameInput = norrotro.mygamedb.R.id.firstNameInput;
    public static int friendNotifyNo = norrotro.mygamedb.R.id.friendNotifyNo;
    public static int friendNotifyYes = norrotro.mygamedb.R.id.friendNotifyYes;
    public static int goalSpinner = norrotro.mygamedb.R.id.goalSpinner;
    public static int headerText = norrotro.mygamedb.R.id.headerText;
    public static int hideGamesNo = norrotro.mygamedb.R.id.hideGamesNo;
    public static int hideGamesYes = norrotro.mygamedb.R.id.hideGamesYes;
    public static int instagramInput = norrotro.mygamedb.R.id.instagramInput;
    public static int mailInput = norrotro.mygamedb.R.id.mailInput;
    public static int mpMailNo = norrotro.mygamedb.R.id.mpMailNo;
    public static int mpMailYes = norrotro.mygamedb.R.id.mpMailYes;
    public static int nameInput = norrotro.mygamedb.R.id.nameInput;
    public static int nintendoInput = norrotro.mygamedb.R.id.nintendoInput;
    public static int notificationExchangeNo = norrotro.mygamedb.R.id.notificationExchangeNo;
    public static int notificationExchangeYes = norrotro.mygamedb.R.id.notificationExchangeYes;
    public static int onSaleNo = norrotro.mygamedb.R.id.onSaleNo;
    public static int onSaleYes = norrotro.mygamedb.R.id.onSaleYes;
    public static int originInput = norrotro.mygamedb.R.id.originInput;
    public static int passwordConfirmInput = norrotro.mygamedb.R.id.passwordConfirmInput;
    public static int pickImageButton = norrotro.mygamedb.R.id.pickImageButton;
    public static int primaryTitleSpinner = norrotro.mygamedb.R.id.primaryTitleSpinner;
    public static int privateProfileNo = norrotro.mygamedb.R.id.privateProfileNo;
    public static int privateProfileYes = norrotro.mygamedb.R.id.privateProfileYes;
    public static int psnInput = norrotro.mygamedb.R.id.psnInput;
    public static int regionSpinner = norrotro.mygamedb.R.id.regionSpinner;
    public static int saveButton = norrotro.mygamedb.R.id.saveButton;
    public static int secondTitleSpinner = norrotro.mygamedb.R.id.secondTitleSpinner;
    public static int statusSpinner = norrotro.mygamedb.R.id.statusSpinner;
    public static int steamInput = norrotro.mygamedb.R.id.steamInput;
    public static int supportSpinner = norrotro.mygamedb.R.id.supportSpinner;
    public static int twitterInput = norrotro.mygamedb.R.id.twitterInput;
    public static int websiteInput = norrotro.mygamedb.R.id.websiteInput;
    public static int xboxLiveInput = norrotro.mygamedb.R.id.xboxLiveInput;
    public static int youtubeInput = norrotro.mygamedb.R.id.youtubeInput;
  /**
   * Indentation returns to the class level here; that change is cosmetic too.
   */
  public static int drawerGallery = norrotro.mygamedb.R.id.drawerGallery;
  public static int galleryItemImage = norrotro.mygamedb.R.id.galleryItemImage;
  public static int galleryItemComment = norrotro.mygamedb.R.id.galleryItemComment;
  public static int pictureImage = norrotro.mygamedb.R.id.pictureImage;
  public static int pictureComment = norrotro.mygamedb.R.id.pictureComment;
  public static int deletePictureButton = norrotro.mygamedb.R.id.deletePictureButton;
  public static int editPictureButton = norrotro.mygamedb.R.id.editPictureButton;
  public static int galleryMenuItem = norrotro.mygamedb.R.id.galleryMenuItem;
  public static int dialogPictureImage = norrotro.mygamedb.R.id.dialogPictureImage;
  public static int cancelButton = norrotro.mygamedb.R.id.cancelButton;
  public static int galleryAddImage = norrotro.mygamedb.R.id.galleryAddImage;
  public static int galleryChooseButton = norrotro.mygamedb.R.id.galleryChooseButton;
  public static int galleryAddComment = norrotro.mygamedb.R.id.galleryAddComment;
  public static int galleryUploadButton = norrotro.mygamedb.R.id.galleryUploadButton;
  public static int drawerSettings = norrotro.mygamedb.R.id.drawerSettings;
  public static int localStatus = norrotro.mygamedb.R.id.localStatus;
  public static int localSaveButton = norrotro.mygamedb.R.id.localSaveButton;
  public static int localGamesCollection = norrotro.mygamedb.R.id.localGamesCollection;
  public static int localGamesWishlist = norrotro.mygamedb.R.id.localGamesWishlist;
  public static int localAccessories = norrotro.mygamedb.R.id.localAccessories;
  public static int localContent = norrotro.mygamedb.R.id.localContent;
  /**
   * Filter ids from here on mostly come as snake_case _filter_button / _filter_text pairs. The
   * camelCase ids further down, such as acquisitionLocationsFilterButton and
   * acquisitionLocationsCount, copy different R.id entries, so the two spellings are not
   * interchangeable.
   */
  public static int acquisition_location_filter_button = norrotro.mygamedb.R.id.acquisition_location_filter_button;
  public static int acquisition_location_filter_text = norrotro.mygamedb.R.id.acquisition_location_filter_text;
  public static int actionExport = norrotro.mygamedb.R.id.actionExport;
  public static int actionFilter = norrotro.mygamedb.R.id.actionFilter;
  public static int actionSettings = norrotro.mygamedb.R.id.actionSettings;
  public static int actionSort = norrotro.mygamedb.R.id.actionSort;
  public static int action_collection_information = norrotro.mygamedb.R.id.action_collection_information;
  public static int action_cover_image = norrotro.mygamedb.R.id.action_cover_image;
  public static int addPictureButton = norrotro.mygamedb.R.id.addPictureButton;
  public static int browseButton = norrotro.mygamedb.R.id.browseButton;
  public static int collection_cover_image = norrotro.mygamedb.R.id.collection_cover_image;
  public static int collection_estimation_layout = norrotro.mygamedb.R.id.collection_estimation_layout;
  public static int collection_estimation_text = norrotro.mygamedb.R.id.collection_estimation_text;
  public static int collection_menu = norrotro.mygamedb.R.id.collection_menu;
  public static int collection_platform_text = norrotro.mygamedb.R.id.collection_platform_text;
  public static int collection_status_text = norrotro.mygamedb.R.id.collection_status_text;
  public static int collection_title_text = norrotro.mygamedb.R.id.collection_title_text;
  public static int collection_value_layout = norrotro.mygamedb.R.id.collection_value_layout;
  public static int collection_value_text = norrotro.mygamedb.R.id.collection_value_text;
  public static int condition_box_filter_button = norrotro.mygamedb.R.id.condition_box_filter_button;
  public static int condition_box_filter_text = norrotro.mygamedb.R.id.condition_box_filter_text;
  public static int condition_filter_button = norrotro.mygamedb.R.id.condition_filter_button;
  public static int condition_filter_text = norrotro.mygamedb.R.id.condition_filter_text;
  public static int condition_manual_filter_button = norrotro.mygamedb.R.id.condition_manual_filter_button;
  public static int condition_manual_filter_text = norrotro.mygamedb.R.id.condition_manual_filter_text;
  public static int content_filter_button = norrotro.mygamedb.R.id.content_filter_button;
  public static int content_filter_text = norrotro.mygamedb.R.id.content_filter_text;
  public static int copies_count_text = norrotro.mygamedb.R.id.copies_count_text;
  public static int copies_filter_button = norrotro.mygamedb.R.id.copies_filter_button;
  public static int copies_filter_text = norrotro.mygamedb.R.id.copies_filter_text;
  public static int coverList = norrotro.mygamedb.R.id.coverList;
  public static int date_filter_button = norrotro.mygamedb.R.id.date_filter_button;
  public static int date_filter_text = norrotro.mygamedb.R.id.date_filter_text;
  public static int deleteGameButton = norrotro.mygamedb.R.id.deleteGameButton;
  public static int detailTitle = norrotro.mygamedb.R.id.detailTitle;
  public static int detailTitleRow = norrotro.mygamedb.R.id.detailTitleRow;
  public static int detail_comment = norrotro.mygamedb.R.id.detail_comment;
  public static int detail_info = norrotro.mygamedb.R.id.detail_info;
  public static int detail_name = norrotro.mygamedb.R.id.detail_name;
  public static int detail_picture = norrotro.mygamedb.R.id.detail_picture;
  public static int detail_platform = norrotro.mygamedb.R.id.detail_platform;
  public static int detail_review = norrotro.mygamedb.R.id.detail_review;
  public static int displayByPlatform = norrotro.mygamedb.R.id.displayByPlatform;
  public static int displayBySupport = norrotro.mygamedb.R.id.displayBySupport;
  public static int displayModeGroup = norrotro.mygamedb.R.id.displayModeGroup;
  public static int displayNotGrouped = norrotro.mygamedb.R.id.displayNotGrouped;
  public static int dlcs_count_text = norrotro.mygamedb.R.id.dlcs_count_text;
  public static int downloadSaveButton = norrotro.mygamedb.R.id.downloadSaveButton;
  public static int drawerGamesCollection = norrotro.mygamedb.R.id.drawerGamesCollection;
  public static int editGameButton = norrotro.mygamedb.R.id.editGameButton;
  public static int edition_filter_button = norrotro.mygamedb.R.id.edition_filter_button;
  public static int elements_total_text = norrotro.mygamedb.R.id.elements_total_text;
  public static int extraLineTitle = norrotro.mygamedb.R.id.extraLineTitle;
  public static int extraLineTitleRow = norrotro.mygamedb.R.id.extraLineTitleRow;
  public static int fileName = norrotro.mygamedb.R.id.fileName;
  public static int formFields = norrotro.mygamedb.R.id.formFields;
  public static int gameName = norrotro.mygamedb.R.id.gameName;
  public static int gamePicture = norrotro.mygamedb.R.id.gamePicture;
  public static int goal_filter_button = norrotro.mygamedb.R.id.goal_filter_button;
  public static int goal_filter_text = norrotro.mygamedb.R.id.goal_filter_text;
  public static int infoTitle = norrotro.mygamedb.R.id.infoTitle;
  public static int infoTitleRow = norrotro.mygamedb.R.id.infoTitleRow;
  public static int noSavesText = norrotro.mygamedb.R.id.noSavesText;
  public static int note2Title = norrotro.mygamedb.R.id.note2Title;
  public static int note2TitleRow = norrotro.mygamedb.R.id.note2TitleRow;
  public static int open_collection_button = norrotro.mygamedb.R.id.open_collection_button;
  public static int open_statistics_button = norrotro.mygamedb.R.id.open_statistics_button;
  public static int platformName = norrotro.mygamedb.R.id.platformName;
  public static int platform_filter_button = norrotro.mygamedb.R.id.platform_filter_button;
  public static int platform_filter_text = norrotro.mygamedb.R.id.platform_filter_text;
  public static int played_with_filter_button = norrotro.mygamedb.R.id.played_with_filter_button;
  public static int played_with_filter_text = norrotro.mygamedb.R.id.played_with_filter_text;
  public static int premiumButton = norrotro.mygamedb.R.id.premiumButton;
  public static int priority_filter_button = norrotro.mygamedb.R.id.priority_filter_button;
  public static int priority_filter_text = norrotro.mygamedb.R.id.priority_filter_text;
  public static int rate_filter_button = norrotro.mygamedb.R.id.rate_filter_button;
  public static int rate_filter_text = norrotro.mygamedb.R.id.rate_filter_text;
  public static int region_filter_button = norrotro.mygamedb.R.id.region_filter_button;
  public static int region_filter_text = norrotro.mygamedb.R.id.region_filter_text;
  public static int removePictureButton = norrotro.mygamedb.R.id.removePictureButton;
  public static int saveComment = norrotro.mygamedb.R.id.saveComment;
  public static int saveDate = norrotro.mygamedb.R.id.saveDate;
  public static int saveFileName = norrotro.mygamedb.R.id.saveFileName;
  public static int saveName = norrotro.mygamedb.R.id.saveName;
  public static int saveSeparator = norrotro.mygamedb.R.id.saveSeparator;
  public static int saveSettingsButton = norrotro.mygamedb.R.id.saveSettingsButton;
  public static int savesButton = norrotro.mygamedb.R.id.savesButton;
  public static int savesContainer = norrotro.mygamedb.R.id.savesContainer;
  public static int savesList = norrotro.mygamedb.R.id.savesList;
  public static int showCoversCheckbox = norrotro.mygamedb.R.id.showCoversCheckbox;
  public static int show_common_games_checkbox = norrotro.mygamedb.R.id.show_common_games_checkbox;
  public static int show_common_games_layout = norrotro.mygamedb.R.id.show_common_games_layout;
  public static int status_filter_button = norrotro.mygamedb.R.id.status_filter_button;
  public static int status_filter_text = norrotro.mygamedb.R.id.status_filter_text;
  public static int support_filter_button = norrotro.mygamedb.R.id.support_filter_button;
  public static int support_filter_text = norrotro.mygamedb.R.id.support_filter_text;
  public static int tags_filter_button = norrotro.mygamedb.R.id.tags_filter_button;
  public static int tags_filter_text = norrotro.mygamedb.R.id.tags_filter_text;
  public static int time_played_text = norrotro.mygamedb.R.id.time_played_text;
  public static int type_filter_button = norrotro.mygamedb.R.id.type_filter_button;
  public static int type_filter_text = norrotro.mygamedb.R.id.type_filter_text;
  public static int uploadDescription = norrotro.mygamedb.R.id.uploadDescription;
  public static int validateButton = norrotro.mygamedb.R.id.validateButton;
  /**
   * These snake_case with_/without_ checkbox ids are separate R.id entries from the
   * withCommentCheckBox-style ids further down and from the withCommentCheck-style ids near the
   * end. Each of the three spellings names its own id.
   */
  public static int with_acquisition_date_checkbox = norrotro.mygamedb.R.id.with_acquisition_date_checkbox;
  public static int with_comment_checkbox = norrotro.mygamedb.R.id.with_comment_checkbox;
  public static int with_public_review_checkbox = norrotro.mygamedb.R.id.with_public_review_checkbox;
  public static int without_acquisition_date_checkbox = norrotro.mygamedb.R.id.without_acquisition_date_checkbox;
  public static int without_comment_checkbox = norrotro.mygamedb.R.id.without_comment_checkbox;
  public static int without_public_review_checkbox = norrotro.mygamedb.R.id.without_public_review_checkbox;
  public static int collection_item_layout = norrotro.mygamedb.R.id.collection_item_layout;
  public static int noReviewsText = norrotro.mygamedb.R.id.noReviewsText;
  public static int reviewsList = norrotro.mygamedb.R.id.reviewsList;
  /**
   * The accessory_*_layout and accessory_*_text fields come in pairs per attribute.
   * accessory_image and accessory_name_text have no layout partner.
   */
  public static int accessory_added_layout = norrotro.mygamedb.R.id.accessory_added_layout;
  public static int accessory_added_text = norrotro.mygamedb.R.id.accessory_added_text;
  public static int accessory_avg_layout = norrotro.mygamedb.R.id.accessory_avg_layout;
  public static int accessory_avg_text = norrotro.mygamedb.R.id.accessory_avg_text;
  public static int accessory_comment_layout = norrotro.mygamedb.R.id.accessory_comment_layout;
  public static int accessory_comment_text = norrotro.mygamedb.R.id.accessory_comment_text;
  public static int accessory_cond_layout = norrotro.mygamedb.R.id.accessory_cond_layout;
  public static int accessory_cond_text = norrotro.mygamedb.R.id.accessory_cond_text;
  public static int accessory_count_layout = norrotro.mygamedb.R.id.accessory_count_layout;
  public static int accessory_count_text = norrotro.mygamedb.R.id.accessory_count_text;
  public static int accessory_desc2_layout = norrotro.mygamedb.R.id.accessory_desc2_layout;
  public static int accessory_desc2_text = norrotro.mygamedb.R.id.accessory_desc2_text;
  public static int accessory_desc_layout = norrotro.mygamedb.R.id.accessory_desc_layout;
  public static int accessory_desc_text = norrotro.mygamedb.R.id.accessory_desc_text;
  public static int accessory_extra_layout = norrotro.mygamedb.R.id.accessory_extra_layout;
  public static int accessory_extra_text = norrotro.mygamedb.R.id.accessory_extra_text;
  public static int accessory_image = norrotro.mygamedb.R.id.accessory_image;
  public static int accessory_link_layout = norrotro.mygamedb.R.id.accessory_link_layout;
  public static int accessory_link_text = norrotro.mygamedb.R.id.accessory_link_text;
  public static int accessory_members_layout = norrotro.mygamedb.R.id.accessory_members_layout;
  public static int accessory_members_text = norrotro.mygamedb.R.id.accessory_members_text;
  public static int accessory_name_text = norrotro.mygamedb.R.id.accessory_name_text;
  public static int accessory_note_layout = norrotro.mygamedb.R.id.accessory_note_layout;
  public static int accessory_note_text = norrotro.mygamedb.R.id.accessory_note_text;
  public static int accessory_owners_layout = norrotro.mygamedb.R.id.accessory_owners_layout;
  public static int accessory_owners_text = norrotro.mygamedb.R.id.accessory_owners_text;
  public static int accessory_price_layout = norrotro.mygamedb.R.id.accessory_price_layout;
  public static int accessory_price_text = norrotro.mygamedb.R.id.accessory_price_text;
  public static int accessory_rating_layout = norrotro.mygamedb.R.id.accessory_rating_layout;
  public static int accessory_rating_text = norrotro.mygamedb.R.id.accessory_rating_text;
  public static int accessory_size_layout = norrotro.mygamedb.R.id.accessory_size_layout;
  public static int accessory_size_text = norrotro.mygamedb.R.id.accessory_size_text;
  public static int accessory_type_layout = norrotro.mygamedb.R.id.accessory_type_layout;
  public static int accessory_type_text = norrotro.mygamedb.R.id.accessory_type_text;
  public static int accessory_weight_layout = norrotro.mygamedb.R.id.accessory_weight_layout;
  public static int accessory_weight_text = norrotro.mygamedb.R.id.accessory_weight_text;
  public static int accessory_year_layout = norrotro.mygamedb.R.id.accessory_year_layout;
  public static int accessory_year_text = norrotro.mygamedb.R.id.accessory_year_text;
  public static int categories_filter_button = norrotro.mygamedb.R.id.categories_filter_button;
  public static int categories_filter_text = norrotro.mygamedb.R.id.categories_filter_text;
  public static int constructors_filter_button = norrotro.mygamedb.R.id.constructors_filter_button;
  /**
   * The drawer ids are not kept in one block: drawerGamesCatalogue, drawerGallery, drawerSettings,
   * drawerGamesCollection and more appear at different points. Searching for the drawer prefix
   * finds them all.
   */
  public static int drawerAccessoriesCatalogue = norrotro.mygamedb.R.id.drawerAccessoriesCatalogue;
  public static int acquisitionLocationsCount = norrotro.mygamedb.R.id.acquisitionLocationsCount;
  public static int acquisitionLocationsFilterButton = norrotro.mygamedb.R.id.acquisitionLocationsFilterButton;
  public static int actions_layout = norrotro.mygamedb.R.id.actions_layout;
  public static int average_layout = norrotro.mygamedb.R.id.average_layout;
  public static int average_text = norrotro.mygamedb.R.id.average_text;
  public static int barcode_layout = norrotro.mygamedb.R.id.barcode_layout;
  public static int collectionEstimationLayout = norrotro.mygamedb.R.id.collectionEstimationLayout;
  public static int collectionEstimationText = norrotro.mygamedb.R.id.collectionEstimationText;
  public static int collectionPageButton = norrotro.mygamedb.R.id.collectionPageButton;
  public static int collectionValueLayout = norrotro.mygamedb.R.id.collectionValueLayout;
  public static int collectionValueText = norrotro.mygamedb.R.id.collectionValueText;
  public static int color_layout = norrotro.mygamedb.R.id.color_layout;
  public static int color_text = norrotro.mygamedb.R.id.color_text;
  public static int comment_layout = norrotro.mygamedb.R.id.comment_layout;
  public static int comment_text = norrotro.mygamedb.R.id.comment_text;
  public static int conditionsBoxCount = norrotro.mygamedb.R.id.conditionsBoxCount;
  public static int conditionsBoxFilterButton = norrotro.mygamedb.R.id.conditionsBoxFilterButton;
  public static int conditionsCount = norrotro.mygamedb.R.id.conditionsCount;
  public static int conditionsFilterButton = norrotro.mygamedb.R.id.conditionsFilterButton;
  public static int conditionsManualCount = norrotro.mygamedb.R.id.conditionsManualCount;
  public static int conditionsManualFilterButton = norrotro.mygamedb.R.id.conditionsManualFilterButton;
  public static int contentsCount = norrotro.mygamedb.R.id.contentsCount;
  public static int contentsFilterButton = norrotro.mygamedb.R.id.contentsFilterButton;
  public static int copiesCount = norrotro.mygamedb.R.id.copiesCount;
  public static int copiesFilterButton = norrotro.mygamedb.R.id.copiesFilterButton;
  public static int date_text = norrotro.mygamedb.R.id.date_text;
  public static int full_mode_extra_layout = norrotro.mygamedb.R.id.full_mode_extra_layout;
  public static int full_mode_layout = norrotro.mygamedb.R.id.full_mode_layout;
  public static int goalsCount = norrotro.mygamedb.R.id.goalsCount;
  public static int goalsFilterButton = norrotro.mygamedb.R.id.goalsFilterButton;
  public static int grade_layout = norrotro.mygamedb.R.id.grade_layout;
  public static int grade_text = norrotro.mygamedb.R.id.grade_text;
  public static int language_layout = norrotro.mygamedb.R.id.language_layout;
  public static int language_text = norrotro.mygamedb.R.id.language_text;
  public static int link_button = norrotro.mygamedb.R.id.link_button;
  public static int location_text = norrotro.mygamedb.R.id.location_text;
  public static int notes_text = norrotro.mygamedb.R.id.notes_text;
  public static int numberCopiesText = norrotro.mygamedb.R.id.numberCopiesText;
  public static int numberElementsText = norrotro.mygamedb.R.id.numberElementsText;
  public static int prioritiesCount = norrotro.mygamedb.R.id.prioritiesCount;
  public static int prioritiesFilterButton = norrotro.mygamedb.R.id.prioritiesFilterButton;
  public static int regionsCount = norrotro.mygamedb.R.id.regionsCount;
  public static int regionsFilterButton = norrotro.mygamedb.R.id.regionsFilterButton;
  public static int score_layout = norrotro.mygamedb.R.id.score_layout;
  public static int score_text = norrotro.mygamedb.R.id.score_text;
  public static int secondary_rating_text = norrotro.mygamedb.R.id.secondary_rating_text;
  public static int series_layout = norrotro.mygamedb.R.id.series_layout;
  public static int series_text = norrotro.mygamedb.R.id.series_text;
  public static int size_layout = norrotro.mygamedb.R.id.size_layout;
  public static int size_text = norrotro.mygamedb.R.id.size_text;
  public static int statisticsPageButton = norrotro.mygamedb.R.id.statisticsPageButton;
  public static int subtitle_button = norrotro.mygamedb.R.id.subtitle_button;
  public static int tagsCount = norrotro.mygamedb.R.id.tagsCount;
  public static int tagsFilterButton = norrotro.mygamedb.R.id.tagsFilterButton;
  public static int title_button = norrotro.mygamedb.R.id.title_button;
  public static int title_text = norrotro.mygamedb.R.id.title_text;
  public static int weight_layout = norrotro.mygamedb.R.id.weight_layout;
  public static int weight_text = norrotro.mygamedb.R.id.weight_text;
  public static int withAcquisitionDateCheckBox = norrotro.mygamedb.R.id.withAcquisitionDateCheckBox;
  public static int withCommentCheckBox = norrotro.mygamedb.R.id.withCommentCheckBox;
  public static int withoutAcquisitionDateCheckBox = norrotro.mygamedb.R.id.withoutAcquisitionDateCheckBox;
  public static int withoutCommentCheckBox = norrotro.mygamedb.R.id.withoutCommentCheckBox;
  public static int year_text = norrotro.mygamedb.R.id.year_text;
  public static int card_delete_button = norrotro.mygamedb.R.id.card_delete_button;
  public static int card_edit_button = norrotro.mygamedb.R.id.card_edit_button;
  /**
   * The fields from here through constructorsFilterButton copy R.id entries that fields above
   * already copy: action_collection_info, elements_count_text, dates_filter_button,
   * categories_filter_button and constructors_filter_button. Each pair starts equal, but as
   * separate non-final fields, a reassignment of one does not reach the other.
   */
  public static int actionCollectionInfo = norrotro.mygamedb.R.id.action_collection_info;
  public static int elementsCountText = norrotro.mygamedb.R.id.elements_count_text;
  public static int datesFilterButton = norrotro.mygamedb.R.id.dates_filter_button;
  public static int categoriesFilterButton = norrotro.mygamedb.R.id.categories_filter_button;
  public static int constructorsFilterButton = norrotro.mygamedb.R.id.constructors_filter_button;
  public static int datesCount = norrotro.mygamedb.R.id.datesCount;
  public static int categoriesCount = norrotro.mygamedb.R.id.categories_filter_text;
  public static int constructorsCount = norrotro.mygamedb.R.id.constructorsCount;
  /**
   * accessory_name and accessory_picture copy different entries from accessory_name_text and
   * accessory_image above.
   */
  public static int accessory_name = norrotro.mygamedb.R.id.accessory_name;
  public static int accessory_picture = norrotro.mygamedb.R.id.accessory_picture;
  public static int add_picture = norrotro.mygamedb.R.id.add_picture;
  public static int cancel_button = norrotro.mygamedb.R.id.cancel_button;
  public static int collection_menu_item = norrotro.mygamedb.R.id.collection_menu_item;
  public static int fab_reload = norrotro.mygamedb.R.id.fab_reload;
  public static int fab_settings = norrotro.mygamedb.R.id.fab_settings;
  public static int form_container = norrotro.mygamedb.R.id.form_container;
  public static int premium_label = norrotro.mygamedb.R.id.premium_label;
  public static int remove_picture = norrotro.mygamedb.R.id.remove_picture;
  public static int save_button = norrotro.mygamedb.R.id.save_button;
  public static int settingsList = norrotro.mygamedb.R.id.settingsList;
  public static int drawerAccessoriesCollection = norrotro.mygamedb.R.id.drawerAccessoriesCollection;
    /**
     * Another indented run of ordinary class-level fields; the indentation has no meaning to the
     * compiler.
     */
    public static int action_account = norrotro.mygamedb.R.id.action_account;
    public static int action_export = norrotro.mygamedb.R.id.action_export;
    public static int action_sort = norrotro.mygamedb.R.id.action_sort;
  public static int searchAction = norrotro.mygamedb.R.id.searchAction;
  public static int category_text = norrotro.mygamedb.R.id.category_text;
  public static int completion_text = norrotro.mygamedb.R.id.completion_text;
  public static int editButton = norrotro.mygamedb.R.id.editButton;
  public static int game_additional_info = norrotro.mygamedb.R.id.game_additional_info;
  public static int game_description = norrotro.mygamedb.R.id.game_description;
  public static int game_name = norrotro.mygamedb.R.id.game_name;
  public static int game_picture = norrotro.mygamedb.R.id.game_picture;
  public static int game_secondary_subtitle = norrotro.mygamedb.R.id.game_secondary_subtitle;
  public static int game_subtitle = norrotro.mygamedb.R.id.game_subtitle;
  public static int genre_text = norrotro.mygamedb.R.id.genre_text;
  public static int metacritic_layout = norrotro.mygamedb.R.id.metacritic_layout;
  public static int metascore_count_text = norrotro.mygamedb.R.id.metascore_count_text;
  public static int metascore_high = norrotro.mygamedb.R.id.metascore_high;
  public static int metascore_low = norrotro.mygamedb.R.id.metascore_low;
  public static int metascore_medium = norrotro.mygamedb.R.id.metascore_medium;
  public static int metascore_text = norrotro.mygamedb.R.id.metascore_text;
  public static int modes_layout = norrotro.mygamedb.R.id.modes_layout;
  public static int modes_text = norrotro.mygamedb.R.id.modes_text;
  public static int moveToButton = norrotro.mygamedb.R.id.moveToButton;
  public static int playtime_complete_layout = norrotro.mygamedb.R.id.playtime_complete_layout;
  public static int playtime_extra_layout = norrotro.mygamedb.R.id.playtime_extra_layout;
  public static int playtime_main_layout = norrotro.mygamedb.R.id.playtime_main_layout;
  public static int rating_selector = norrotro.mygamedb.R.id.rating_selector;
  public static int recommended_platform_layout = norrotro.mygamedb.R.id.recommended_platform_layout;
  public static int recommended_platform_text = norrotro.mygamedb.R.id.recommended_platform_text;
  public static int region_text = norrotro.mygamedb.R.id.region_text;
  public static int release_date_layout = norrotro.mygamedb.R.id.release_date_layout;
  public static int release_date_text = norrotro.mygamedb.R.id.release_date_text;
  public static int social_score_layout = norrotro.mygamedb.R.id.social_score_layout;
  public static int social_score_text = norrotro.mygamedb.R.id.social_score_text;
  public static int status_selector = norrotro.mygamedb.R.id.status_selector;
  public static int user_actions_layout = norrotro.mygamedb.R.id.user_actions_layout;
  public static int user_divider = norrotro.mygamedb.R.id.user_divider;
  public static int user_selectors_layout = norrotro.mygamedb.R.id.user_selectors_layout;
  public static int drawerGamesWishlist = norrotro.mygamedb.R.id.drawerGamesWishlist;
  public static int acquisitionsButton = norrotro.mygamedb.R.id.acquisitionsButton;
  public static int acquisitionsText = norrotro.mygamedb.R.id.acquisitionsText;
  public static int actionCollectionInformation = norrotro.mygamedb.R.id.actionCollectionInformation;
  public static int actionWishlistOptions = norrotro.mygamedb.R.id.actionWishlistOptions;
  public static int add_picture_button = norrotro.mygamedb.R.id.add_picture_button;
  public static int categoriesButton = norrotro.mygamedb.R.id.categoriesButton;
  public static int categoriesText = norrotro.mygamedb.R.id.categoriesText;
  public static int change_picture_button = norrotro.mygamedb.R.id.change_picture_button;
  public static int collectionCountText = norrotro.mygamedb.R.id.collectionCountText;
  public static int columns_action = norrotro.mygamedb.R.id.columns_action;
  public static int constructorsButton = norrotro.mygamedb.R.id.constructorsButton;
  public static int constructorsText = norrotro.mygamedb.R.id.constructorsText;
  public static int contentsButton = norrotro.mygamedb.R.id.contentsButton;
  public static int contentsText = norrotro.mygamedb.R.id.contentsText;
  public static int datesButton = norrotro.mygamedb.R.id.datesButton;
  public static int datesText = norrotro.mygamedb.R.id.datesText;
  public static int delete_button = norrotro.mygamedb.R.id.delete_button;
  public static int edit_button = norrotro.mygamedb.R.id.edit_button;
  public static int item_image = norrotro.mygamedb.R.id.item_image;
  public static int menu_group = norrotro.mygamedb.R.id.menu_group;
  public static int move_to_collection_button = norrotro.mygamedb.R.id.move_to_collection_button;
  public static int openStatisticsButton = norrotro.mygamedb.R.id.openStatisticsButton;
  public static int openWishlistButton = norrotro.mygamedb.R.id.openWishlistButton;
  public static int picture_image = norrotro.mygamedb.R.id.picture_image;
  public static int premium_hint = norrotro.mygamedb.R.id.premium_hint;
  public static int prioritiesButton = norrotro.mygamedb.R.id.prioritiesButton;
  public static int prioritiesText = norrotro.mygamedb.R.id.prioritiesText;
  public static int refresh_action = norrotro.mygamedb.R.id.refresh_action;
  public static int regionsButton = norrotro.mygamedb.R.id.regionsButton;
  public static int regionsText = norrotro.mygamedb.R.id.regionsText;
  public static int resultsCountText = norrotro.mygamedb.R.id.resultsCountText;
  public static int settings_action = norrotro.mygamedb.R.id.settings_action;
  public static int sort_action = norrotro.mygamedb.R.id.sort_action;
  public static int wishlist_button = norrotro.mygamedb.R.id.wishlist_button;
  public static int withEstimatedDateCheckBox = norrotro.mygamedb.R.id.withEstimatedDateCheckBox;
  public static int withoutEstimatedDateCheckBox = norrotro.mygamedb.R.id.withoutEstimatedDateCheckBox;
  public static int owned_button = norrotro.mygamedb.R.id.owned_button;
  public static int buttons_layout = norrotro.mygamedb.R.id.buttons_layout;
  public static int type_text = norrotro.mygamedb.R.id.type_text;
  public static int source_text = norrotro.mygamedb.R.id.source_text;
  public static int colours_layout = norrotro.mygamedb.R.id.colours_layout;
  public static int colours_text = norrotro.mygamedb.R.id.colours_text;
  public static int sizes_layout = norrotro.mygamedb.R.id.sizes_layout;
  public static int sizes_text = norrotro.mygamedb.R.id.sizes_text;
  public static int availability_text = norrotro.mygamedb.R.id.availability_text;
  public static int material_layout = norrotro.mygamedb.R.id.material_layout;
  public static int material_text = norrotro.mygamedb.R.id.material_text;
  public static int extra_info_layout = norrotro.mygamedb.R.id.extra_info_layout;
  public static int extra_links_layout = norrotro.mygamedb.R.id.extra_links_layout;
  public static int extra_notes_layout = norrotro.mygamedb.R.id.extra_notes_layout;
  public static int drawerAccessoriesWishlist = norrotro.mygamedb.R.id.drawerAccessoriesWishlist;
  public static int acquisitionLocationsFilter = norrotro.mygamedb.R.id.acquisitionLocationsFilter;
  public static int addPicture = norrotro.mygamedb.R.id.addPicture;
  public static int collectionInformationMenuItem = norrotro.mygamedb.R.id.collectionInformationMenuItem;
  public static int conditionsBoxFilter = norrotro.mygamedb.R.id.conditionsBoxFilter;
  public static int conditionsFilter = norrotro.mygamedb.R.id.conditionsFilter;
  public static int conditionsManualFilter = norrotro.mygamedb.R.id.conditionsManualFilter;
  public static int constructorsFilter = norrotro.mygamedb.R.id.constructorsFilter;
  public static int contentsFilter = norrotro.mygamedb.R.id.contentsFilter;
  public static int copiesFilter = norrotro.mygamedb.R.id.copiesFilter;
  public static int datesFilter = norrotro.mygamedb.R.id.datesFilter;
  public static int editFields = norrotro.mygamedb.R.id.editFields;
  public static int entryDetails = norrotro.mygamedb.R.id.entryDetails;
  public static int entryName = norrotro.mygamedb.R.id.entryName;
  public static int entryPicture = norrotro.mygamedb.R.id.entryPicture;
  public static int fieldsAction = norrotro.mygamedb.R.id.fieldsAction;
  public static int goalsFilter = norrotro.mygamedb.R.id.goalsFilter;
  public static int menuSpeedDial = norrotro.mygamedb.R.id.menuSpeedDial;
  public static int openCollectionButton = norrotro.mygamedb.R.id.openCollectionButton;
  public static int optionsAction = norrotro.mygamedb.R.id.optionsAction;
  public static int platformPicture = norrotro.mygamedb.R.id.platformPicture;
  public static int platformRowConstructor = norrotro.mygamedb.R.id.platformRowConstructor;
  public static int platformRowDate = norrotro.mygamedb.R.id.platformRowDate;
  public static int platformRowDetails = norrotro.mygamedb.R.id.platformRowDetails;
  public static int platformRowName = norrotro.mygamedb.R.id.platformRowName;
  public static int platformRowPicture = norrotro.mygamedb.R.id.platformRowPicture;
  public static int premiumPrompt = norrotro.mygamedb.R.id.premiumPrompt;
  public static int prioritiesFilter = norrotro.mygamedb.R.id.prioritiesFilter;
  public static int regionsFilter = norrotro.mygamedb.R.id.regionsFilter;
  public static int removePicture = norrotro.mygamedb.R.id.removePicture;
  public static int searchMenuItem = norrotro.mygamedb.R.id.searchMenuItem;
  public static int settingsAction = norrotro.mygamedb.R.id.settingsAction;
  public static int settingsPathInput = norrotro.mygamedb.R.id.settingsPathInput;
  public static int settingsSaveButton = norrotro.mygamedb.R.id.settingsSaveButton;
  public static int settingsSortSpinner = norrotro.mygamedb.R.id.settingsSortSpinner;
  public static int sortAction = norrotro.mygamedb.R.id.sortAction;
  public static int tagsFilter = norrotro.mygamedb.R.id.tagsFilter;
  public static int withAcquisitionDateCheck = norrotro.mygamedb.R.id.withAcquisitionDateCheck;
  public static int withCommentCheck = norrotro.mygamedb.R.id.withCommentCheck;
  public static int withoutAcquisitionDateCheck = norrotro.mygamedb.R.id.withoutAcquisitionDateCheck;
  public static int withoutCommentCheck = norrotro.mygamedb.R.id.withoutCommentCheck;
  public static int drawerPlatformsCatalogue = norrotro.mygamedb.R.id.drawerPlatformsCatalogue;
  public static int drawerPlatformsCollection = norrotro.mygamedb.R.id.drawerPlatformsCollection;
  public static int platformRow = norrotro.mygamedb.R.id.platformRow;
  /**
   * DELETE_BUTTON and EDIT_BUTTON copy the same entries as deleteButton and editButton.
   * MOVE_TO_COLLECTION_BUTTON copies the entry behind moveToCollectionButton, which is declared
   * further down. That works because the initializer reads R.id, not this class. Written as =
   * moveToCollectionButton, the forward reference would not compile. Written as
   * ResourceIds.moveToCollectionButton, it would read 0, because that field is not yet set at this
   * point.
   */
  public static int DELETE_BUTTON = norrotro.mygamedb.R.id.deleteButton;
  public static int EDIT_BUTTON = norrotro.mygamedb.R.id.editButton;
  /**
   * moveToCollectionButton and move_to_collection_button are two distinct R.id fields, so this
   * value is not the one held by move_to_collection_button.
   */
  public static int MOVE_TO_COLLECTION_BUTTON = norrotro.mygamedb.R.id.moveToCollectionButton;
  /**
   * AD_VIEW holds the same value as adView. ad_view, overlay_ad_view and auto_completion_ad_view
   * are other entries.
   */
  public static int AD_VIEW = norrotro.mygamedb.R.id.adView;
  /**
   * PICTURE_IMAGE through SAVE_BUTTON each repeat an entry that another field already copies:
   * platformPicture, platformName, premiumPrompt, addPicture, removePicture, editFields,
   * cancelButton and saveButton. None of these upper-case names adds a new id.
   */
  public static int PICTURE_IMAGE = norrotro.mygamedb.R.id.platformPicture;
  public static int NAME_TEXT = norrotro.mygamedb.R.id.platformName;
  public static int PREMIUM_TEXT = norrotro.mygamedb.R.id.premiumPrompt;
  public static int ADD_PICTURE_TEXT = norrotro.mygamedb.R.id.addPicture;
  public static int CHANGE_PICTURE_TEXT = norrotro.mygamedb.R.id.removePicture;
  public static int FORM_LAYOUT = norrotro.mygamedb.R.id.editFields;
  /**
   * cancelButton and saveButton are separate entries from cancel_button and save_button.
   * CANCEL_BUTTON and SAVE_BUTTON follow the camelCase ones.
   */
  public static int CANCEL_BUTTON = norrotro.mygamedb.R.id.cancelButton;
  public static int SAVE_BUTTON = norrotro.mygamedb.R.id.saveButton;
  /**
   * ACTION_ADD through MENU_ITEM copy, in the same order, the seven wishlist entries that
   * wishlistAddAction through wishlistMenuItem copy just below. After initialization, either name
   * yields the same value.
   */
  public static int ACTION_ADD = norrotro.mygamedb.R.id.wishlistAddAction;
  public static int ACTION_FILTER = norrotro.mygamedb.R.id.wishlistFilterAction;
  public static int ACTION_SELECT_FROM_COLLECTION = norrotro.mygamedb.R.id.wishlistFromCollectionAction;
  public static int ACTION_SETTINGS = norrotro.mygamedb.R.id.wishlistSettingsAction;
  public static int ACTION_SORT = norrotro.mygamedb.R.id.wishlistSortAction;
  public static int ACTION_EXPORT = norrotro.mygamedb.R.id.wishlistExportAction;
  public static int MENU_ITEM = norrotro.mygamedb.R.id.wishlistMenuItem;
  public static int moveToCollectionButton = norrotro.mygamedb.R.id.moveToCollectionButton;
  public static int wishlistAddAction = norrotro.mygamedb.R.id.wishlistAddAction;
  public static int wishlistFilterAction = norrotro.mygamedb.R.id.wishlistFilterAction;
  public static int wishlistFromCollectionAction = norrotro.mygamedb.R.id.wishlistFromCollectionAction;
  public static int wishlistSettingsAction = norrotro.mygamedb.R.id.wishlistSettingsAction;
  public static int wishlistSortAction = norrotro.mygamedb.R.id.wishlistSortAction;
  public static int wishlistExportAction = norrotro.mygamedb.R.id.wishlistExportAction;
  public static int wishlistMenuItem = norrotro.mygamedb.R.id.wishlistMenuItem;
  public static int drawerPlatformsWishlist = norrotro.mygamedb.R.id.drawerPlatformsWishlist;
  public static int acquisitionsCount = norrotro.mygamedb.R.id.acquisitionsCount;
  /**
   * elementCountText (singular) copies its own entry. elementsCountText above copies
   * elements_count_text, so the singular and plural spellings are different ids.
   */
  public static int elementCountText = norrotro.mygamedb.R.id.elementCountText;
  public static int homePageButton = norrotro.mygamedb.R.id.homePageButton;
  public static int statisticsButton = norrotro.mygamedb.R.id.statisticsButton;
  public static int menuCollectionInfo = norrotro.mygamedb.R.id.menuCollectionInfo;
  public static int menuSearch = norrotro.mygamedb.R.id.menuSearch;
  /**
   * resultCountText, resultsCountText and results_count_text copy three distinct R.id entries.
   */
  public static int resultCountText = norrotro.mygamedb.R.id.resultCountText;
  public static int valueContainer = norrotro.mygamedb.R.id.valueContainer;
  public static int valueText = norrotro.mygamedb.R.id.valueText;
  public static int withEstimatedDateCheck = norrotro.mygamedb.R.id.withEstimatedDateCheck;
  public static int withoutEstimatedDateCheck = norrotro.mygamedb.R.id.withoutEstimatedDateCheck;
  /**
   * coverImage reads the same entry as cover_thumbnail, and cover_image is a separate entry.
   * coverPreview and cover_preview are distinct entries as well.
   */
  public static int coverImage = norrotro.mygamedb.R.id.cover_thumbnail;
  public static int coverPreview = norrotro.mygamedb.R.id.coverPreview;
  public static int collectionMenu = norrotro.mygamedb.R.id.collection_menu;
  public static int collection_button = norrotro.mygamedb.R.id.collection_button;
  public static int favorite_button = norrotro.mygamedb.R.id.favorite_button;
  public static int playing_button = norrotro.mygamedb.R.id.playing_button;
  public static int finished_button = norrotro.mygamedb.R.id.finished_button;
  public static int actionOptions = norrotro.mygamedb.R.id.actionOptions;
  public static int actionMember = norrotro.mygamedb.R.id.actionMember;
    /**
     * These camelCase fields copy different entries from their snake_case counterparts above. For
     * example, alternativeTitleText is not alternative_title_text, nameText is not name_text, and
     * webSearchButton is not web_search_button.
     */
    public static int alternativeTitleText = norrotro.mygamedb.R.id.alternativeTitleText;
    public static int collectionElementsText = norrotro.mygamedb.R.id.collectionElementsText;
    public static int collectionInfoMenuItem = norrotro.mygamedb.R.id.collectionInfoMenuItem;
    public static int collectionMembersText = norrotro.mygamedb.R.id.collectionMembersText;
    public static int europeanTitleText = norrotro.mygamedb.R.id.europeanTitleText;
    public static int filterMenuItem = norrotro.mygamedb.R.id.filterMenuItem;
    public static int frenchTitleText = norrotro.mygamedb.R.id.frenchTitleText;
    public static int gameTypeText = norrotro.mygamedb.R.id.gameTypeText;
    public static int imageSearchButton = norrotro.mygamedb.R.id.imageSearchButton;
    public static int japaneseTitleText = norrotro.mygamedb.R.id.japaneseTitleText;
    public static int mainMenuGroup = norrotro.mygamedb.R.id.mainMenuGroup;
    public static int memberNameText = norrotro.mygamedb.R.id.memberNameText;
    public static int membersLayout = norrotro.mygamedb.R.id.membersLayout;
    public static int nameText = norrotro.mygamedb.R.id.nameText;
    public static int platformText = norrotro.mygamedb.R.id.platformText;
    public static int priceSearchButton = norrotro.mygamedb.R.id.priceSearchButton;
    public static int privateMessageButton = norrotro.mygamedb.R.id.privateMessageButton;
    public static int releaseDateText = norrotro.mygamedb.R.id.releaseDateText;
    public static int reviewSearchButton = norrotro.mygamedb.R.id.reviewSearchButton;
    public static int videoSearchButton = norrotro.mygamedb.R.id.videoSearchButton;
    public static int webSearchButton = norrotro.mygamedb.R.id.webSearchButton;
    public static int wikiSearchButton = norrotro.mygamedb.R.id.wikiSearchButton;
    public static int elementName = norrotro.mygamedb.R.id.elementName;
    public static int elementDetail = norrotro.mygamedb.R.id.elementDetail;
    public static int elementPicture = norrotro.mygamedb.R.id.elementPicture;
    /**
     * drawerGamesOnSale, drawerAccessoriesOnSale and drawerSearchedPlatforms extend the drawer ids
     * scattered through the class.
     */
    public static int drawerGamesOnSale = norrotro.mygamedb.R.id.drawerGamesOnSale;
    public static int drawerAccessoriesOnSale = norrotro.mygamedb.R.id.drawerAccessoriesOnSale;
    public static int drawerSearchedPlatforms = norrotro.mygamedb.R.id.drawerSearchedPlatforms;
  /**
   * search reads accessorySearchMenuItem, an entry that no other field here copies. searchItem,
   * searchAction, searchMenuItem and menuSearch each copy a different entry.
   */
  public static int search = norrotro.mygamedb.R.id.accessorySearchMenuItem;
}
