/*
 * Holds a table of constant int arrays, each a set of the attribute ids named in the class
 * comment, for other code to read as static fields; the class has no methods or logic. Each array
 * is built once, when the class is first initialized, and every reader gets that same instance:
 * final fixes only the reference, so a write to an element would be seen by all readers. Each
 * non-empty array lists its ids in strictly ascending order, and values near 16.8 million come
 * before values near 2.13 billion. Many sets are empty, and several repeat or overlap others, so
 * one id can belong to several sets.
 */
package app.resources2;

/**
 * 属性声明id
 */
abstract public class StyleableAttrs {
    /**
     * Six ascending ids, so 2130969182 sits at index 0 and 2130969423 at index 5. Inserting an id
     * in order still moves every later entry up one index, which changes what any index-based
     * reader gets.
     */
    public static final int[] attrIdsa = {2130969182, 2130969183, 2130969406, 2130969411, 2130969420, 2130969423};
    /**
     * Zero-length set. The braces form here and the new int[0] form used elsewhere give the same
     * empty array, but each field holds its own instance. A search of it finds nothing, and ==
     * between two empty fields is false.
     */
    public static final int[] attrIdsb = {};
    /**
     * The single id 16842931 is also all of attrIdsq0 and the first entry of attrIdsZ and
     * attrIdsS0. attrIdsc and attrIdsq0 match under Arrays.equals but are different objects.
     */
    public static final int[] attrIdsc = {16842931};
    /**
     * 16843071 is also one of the lower-range entries of attrIdsV, so this one-element set is a
     * subset of that larger one.
     */
    public static final int[] attrIdsd = {16843071};
    public static final int[] attrIdse = new int[0];
    public static final int[] attrIdsf = {2130968653, 2130968660, 2130968860, 2130969152, 2130969791, 2130969891};
    public static final int[] attrIdsg = {2130969056, 2130969184};
    public static final int[] attrIdsh = {2130968617, 2130968618, 2130968619};
    public static final int[] attrIdsi = {};
    public static final int[] attrIdsj = {};
    /**
     * Same six values, in the same order, as attrIdsX1. The two are separate instances, so a
     * change to one is not reflected in the other.
     */
    public static final int[] attrIdsk = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrIdsl = {16842960, 16843161};
    public static final int[] attrIdsm = {16843161, 16843849, 16843850, 16843851};
    public static final int[] attrIdsn = {};
    public static final int[] attrIdso = {2130969772, 2130969773, 2130969775, 2130969776};
    public static final int[] attrIdsp = {2130969348, 2130969349};
    /**
     * One lower-range id at index 0, then three higher ones. The ascending order puts the smaller
     * value first, so 16843033 always precedes 2130969700.
     */
    public static final int[] attrIdsq = {16843033, 2130969700, 2130969878, 2130969879};
    public static final int[] attrIdsr = {16843074, 2130969873, 2130969874, 2130969875};
    public static final int[] attrIdss = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] attrIdst = {};
    public static final int[] attrIdsu = {};
    public static final int[] attrIdsv = {2130969558};
    public static final int[] attrIdsw = {2130968578};
    public static final int[] attrIdsx = {2130968654, 2130968665, 2130968667, 2130969405, 2130969451};
    /**
     * Shares 2130969701 and 2130969747 with attrIdsB and differs only in the middle id: 2130969702
     * here, 2130969720 there. attrIdsR1 holds both outer ids but neither middle one.
     */
    public static final int[] attrIdsy = {2130969701, 2130969702, 2130969747};
    /**
     * Eighteen consecutive ids, 2130968668 through 2130968685, with no gaps.
     */
    public static final int[] attrIdsz = {2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674,
            2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683,
            2130968684, 2130968685};
    /**
     * Nine consecutive ids, 2130968822 through 2130968830.
     */
    public static final int[] attrIdsA = {2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828,
            2130968829, 2130968830};
    public static final int[] attrIdsB = {2130969701, 2130969720, 2130969747};
    public static final int[] attrIdsC = {2130968704, 2130969016, 2130969137};
    public static final int[] attrIdsD = {};
    public static final int[] attrIdsE = {};
    public static final int[] attrIdsF = {};
    public static final int[] attrIdsG = {2130968629};
    public static final int[] attrIdsH = {2130969536, 2130969664};
    public static final int[] attrIdsI = {};
    public static final int[] attrIdsJ = {};
    public static final int[] attrIdsK = {2130968792, 2130968813, 2130968814, 2130968815, 2130969689, 2130969690};
    public static final int[] attrIdsL = {2130968654, 2130968831, 2130968833, 2130969764};
    /**
     * The run from 2130968835 to 2130968850 skips 2130968840 and 2130968846. Both of those are in
     * attrIdsF0, which also repeats 2130968836 and 2130968841 from this set.
     */
    public static final int[] attrIdsM = {2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842,
            2130968843, 2130968844, 2130968845, 2130968847, 2130968848, 2130968849, 2130968850};
    public static final int[] attrIdsN = {};
    public static final int[] attrIdsO = {};
    public static final int[] attrIdsP = {};
    public static final int[] attrIdsQ = {};
    public static final int[] attrIdsR = {2130969277, 2130969278};
    public static final int[] attrIdsS = {16843173, 16843551, 2130968630};
    public static final int[] attrIdsT = {16843015, 2130968732, 2130968739, 2130968740};
    public static final int[] attrIdsU = {};
    /**
     * The longest set. Fourteen lower-range ids come first, then the higher ones, still strictly
     * ascending. None of attrIdsZ's higher ids are here: the run passes 2130969270 to 2130969282
     * and skips 2130969324, 2130969337 and 2130969338, all of which attrIdsZ holds.
     */
    public static final int[] attrIdsV = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
            16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968689, 2130968690, 2130968691, 2130968789,
            2130968905, 2130968908, 2130968909, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
            2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969118, 2130969119,
            2130969120, 2130969121, 2130969122, 2130969270, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
            2130969323, 2130969325, 2130969326, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969343};
    public static final int[] attrIdsW = {2130968911, 2130969520};
    public static final int[] attrIdsX = {};
    public static final int[] attrIdsY = {2130969244, 2130969777};
    public static final int[] attrIdsZ = {16842931, 2130969274, 2130969275, 2130969276, 2130969324, 2130969337, 2130969338};
    /**
     * Forty consecutive ids, 2130968749 through 2130968788.
     */
    public static final int[] attrIdsa0 = {2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755,
            2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764,
            2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773,
            2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782,
            2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788};
    /**
     * Thirty-two consecutive ids, 2130968946 through 2130968977.
     */
    public static final int[] attrIdsb0 = {2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952,
            2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961,
            2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970,
            2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977};
    public static final int[] attrIdsc0 = {};
    /**
     * 2130969220 is also in attrIdsO1. The other three ids, 2130969227, 2130969229 and 2130969232,
     * are exactly the ones that attrIdsO1 skips in its run.
     */
    public static final int[] attrIdsd0 = {2130969220, 2130969227, 2130969229, 2130969232};
    public static final int[] attrIdse0 = {};
    public static final int[] attrIdsf0 = {};
    public static final int[] attrIdsg0 = {2130969267, 2130969409, 2130969421, 2130969541, 2130969580, 2130969944, 2130969974};
    public static final int[] attrIdsh0 = {2130969002, 2130969003, 2130969004};
    public static final int[] attrIdsi0 = {2130968576, 2130968577};
    public static final int[] attrIdsj0 = {2130969038, 2130969065, 2130969157, 2130969671, 2130969686};
    public static final int[] attrIdsk0 = {2130968692, 2130968693};
    public static final int[] attrIdsl0 = {};
    public static final int[] attrIdsm0 = {};
    public static final int[] attrIdsn0 = {};
    /**
     * Holds only the first id of attrIdsk0.
     */
    public static final int[] attrIdso0 = {2130968692};
    public static final int[] attrIdsp0 = {16842927, 2130969212, 2130969362};
    public static final int[] attrIdsq0 = {16842931};
    public static final int[] attrIdsr0 = {2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131};
    public static final int[] attrIdss0 = {};
    public static final int[] attrIdst0 = {16843017, 16843264, 2130969136};
    /**
     * attrIdsv0 is this set with 16842960 removed, so the two differ at index 1 onward.
     */
    public static final int[] attrIdsu0 = {16842755, 16842960, 16842961};
    public static final int[] attrIdsv0 = {16842755, 16842961};
    public static final int[] attrIdsw0 = {2130969087, 2130969089, 2130969090, 2130969096};
    public static final int[] attrIdsx0 = {2130969085, 2130969086};
    public static final int[] attrIdsy0 = {2130969084, 2130969088, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095};
    public static final int[] attrIdsz0 = {2130969148, 2130969194};
    public static final int[] attrIdsA0 = {2130969146, 2130969380};
    public static final int[] attrIdsB0 = {};
    public static final int[] attrIdsC0 = {16843173, 16844052};
    public static final int[] attrIdsD0 = {2130968628, 2130968888, 2130968889, 2130969459, 2130969583, 2130969584, 2130969916};
    public static final int[] attrIdsE0 = {};
    public static final int[] attrIdsF0 = {2130968836, 2130968840, 2130968841, 2130968846};
    public static final int[] attrIdsG0 = {};
    public static final int[] attrIdsH0 = {};
    public static final int[] attrIdsI0 = {};
    /**
     * Three more zero-length sets written with new int[0]. They behave like the brace-written
     * empties, and each is a separate instance.
     */
    public static final int[] attrIdsJ0 = new int[0];
    public static final int[] attrIdsK0 = new int[0];
    public static final int[] attrIdsL0 = new int[0];
    public static final int[] attrIdsM0 = {};
    public static final int[] attrIdsN0 = {};
    public static final int[] attrIdsO0 = {};
    public static final int[] attrIdsP0 = {};
    public static final int[] attrIdsQ0 = {2130969360};
    public static final int[] attrIdsR0 = {};
    public static final int[] attrIdsS0 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrIdsT0 = {2130969185, 2130969528, 2130969533, 2130969539, 2130969770, 2130969785};
    public static final int[] attrIdsU0 = {16843436, 16843437};
    public static final int[] attrIdsV0 = {2130968832, 2130969178, 2130969179};
    public static final int[] attrIdsW0 = {};
    public static final int[] attrIdsX0 = {2130968655, 2130968656, 2130968657, 2130968658};
    public static final int[] attrIdsY0 = {2130969382, 2130969383, 2130969384, 2130969385, 2130969386};
    public static final int[] attrIdsZ0 = {};
    /**
     * 2130969690 also closes attrIdsK.
     */
    public static final int[] attrIdsa1 = {2130968791, 2130969690};
    public static final int[] attrIdsb1 = {};
    public static final int[] attrIdsc1 = {};
    public static final int[] attrIdsd1 = {};
    /**
     * Ends with 2130969917, which is the whole of attrIdsg1 and of attrIdsk2.
     */
    public static final int[] attrIdse1 = {2130968739, 2130969917};
    public static final int[] attrIdsf1 = {2130969415, 2130969416, 2130969417, 2130969418};
    public static final int[] attrIdsg1 = {2130969917};
    public static final int[] attrIdsh1 = {2130969656, 2130969659};
    /**
     * attrIdsj1 is this set with 16842804 added in front, so its indices are shifted one place
     * relative to this one.
     */
    public static final int[] attrIdsi1 = {16844159, 2130969361};
    public static final int[] attrIdsj1 = {16842804, 16844159, 2130969361};
    public static final int[] attrIdsk1 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrIdsl1 = {};
    public static final int[] attrIdsm1 = {};
    public static final int[] attrIdsn1 = {2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429};
    public static final int[] attrIdso1 = {2130968633, 2130969021, 2130969433, 2130969435, 2130969481, 2130969906};
    public static final int[] attrIdsp1 = {2130969454, 2130969457};
    public static final int[] attrIdsq1 = {2130968637, 2130968979, 2130969270, 2130969431, 2130969434, 2130969672};
    public static final int[] attrIdsr1 = {2130968995, 2130969271};
    public static final int[] attrIdss1 = {2130969831, 2130969832, 2130969833};
    public static final int[] attrIdst1 = {2130969440, 2130969441};
    public static final int[] attrIdsu1 = {};
    public static final int[] attrIdsv1 = {2130968852, 2130969830};
    public static final int[] attrIdsw1 = {};
    public static final int[] attrIdsx1 = {2130969488, 2130969489};
    public static final int[] attrIdsy1 = {};
    public static final int[] attrIdsz1 = {};
    public static final int[] attrIdsA1 = {16843126, 16843465, 2130969464};
    public static final int[] attrIdsB1 = {2130969771};
    public static final int[] attrIdsC1 = {16842972, 16843551, 2130969313, 2130969434, 2130969922};
    /**
     * Runs from 2130969585 to 2130969633 but skips 2130969598, 2130969605 and 2130969629. Those
     * are exactly the three entries of attrIdsy2.
     */
    public static final int[] attrIdsD1 = {2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591,
            2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969599, 2130969600, 2130969601,
            2130969602, 2130969603, 2130969604, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611,
            2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
            2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969630,
            2130969631, 2130969632, 2130969633};
    public static final int[] attrIdsE1 = {2130969467, 2130969471};
    public static final int[] attrIdsF1 = {};
    public static final int[] attrIdsG1 = {2130969412};
    public static final int[] attrIdsH1 = {2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551};
    public static final int[] attrIdsI1 = {2130968579};
    public static final int[] attrIdsJ1 = {16843037, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573,
            2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579};
    public static final int[] attrIdsK1 = {2130969191};
    public static final int[] attrIdsL1 = {2130968698};
    public static final int[] attrIdsM1 = {};
    public static final int[] attrIdsN1 = {2130969635, 2130969636, 2130969637, 2130969638};
    /**
     * Runs from 2130969219 to 2130969240 and skips 2130969227, 2130969229 and 2130969232, which
     * attrIdsd0 holds.
     */
    public static final int[] attrIdsO1 = {2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969226, 2130969228, 2130969230, 2130969231, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
            2130969238, 2130969239, 2130969240};
    public static final int[] attrIdsP1 = {2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968935, 2130968936,
            2130968937, 2130968938, 2130968939};
    public static final int[] attrIdsQ1 = {2130968736, 2130968883, 2130969639};
    /**
     * Two consecutive lower-range ids come first, then the higher run. The run skips 2130969702,
     * 2130969706 through 2130969711, 2130969720, 2130969721 and 2130969734.
     */
    public static final int[] attrIdsR1 = {16842986, 16842987, 2130969701, 2130969703, 2130969704, 2130969705, 2130969712,
            2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969722, 2130969723,
            2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732,
            2130969733, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742,
            2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748};
    public static final int[] attrIdsS1 = {2130969350, 2130969351};
    public static final int[] attrIdsT1 = {2130969692, 2130969693};
    public static final int[] attrIdsU1 = {16843039, 2130968614, 2130968634, 2130968659, 2130969038, 2130969403};
    public static final int[] attrIdsV1 = {16842930, 16843126, 16843131, 16843362, 2130969526};
    public static final int[] attrIdsW1 = {16842960, 2130968910};
    /**
     * Identical in content and order to attrIdsk. They are separate arrays, so edits must be made
     * to both to keep them equal.
     */
    public static final int[] attrIdsX1 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 also appears in attrIdsl and attrIdsm.
     */
    public static final int[] attrIdsY1 = {16843161};
    public static final int[] attrIdsZ1 = {2130968997};
    public static final int[] attrIdsa2 = {2130969661, 2130969662, 2130969663};
    public static final int[] attrIdsb2 = {};
    public static final int[] attrIdsc2 = {};
    public static final int[] attrIdsd2 = {2130968641, 2130969472, 2130969537, 2130969699, 2130969876, 2130969978};
    public static final int[] attrIdse2 = {};
    public static final int[] attrIdsf2 = {2130969794};
    public static final int[] attrIdsg2 = {2130969018, 2130969102, 2130969419, 2130969430};
    public static final int[] attrIdsh2 = {2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265};
    public static final int[] attrIdsi2 = {};
    public static final int[] attrIdsj2 = {2130968702, 2130968703, 2130969449, 2130969450, 2130969654, 2130969655};
    /**
     * Same single id as attrIdsg1, held in a distinct array.
     */
    public static final int[] attrIdsk2 = {2130969917};
    public static final int[] attrIdsl2 = {16842754, 16842994, 16843087};
    /**
     * The run skips 2130969803, 2130969804, 2130969824, 2130969825 and 2130969828.
     */
    public static final int[] attrIdsm2 = {2130969800, 2130969801, 2130969802, 2130969805, 2130969806, 2130969807, 2130969808,
            2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817,
            2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969826, 2130969827, 2130969829};
    public static final int[] attrIdsn2 = {2130969865};
    public static final int[] attrIdso2 = {};
    public static final int[] attrIdsp2 = {};
    public static final int[] attrIdsq2 = {2130968986};
    public static final int[] attrIdsr2 = {16842804, 2130969047, 2130969048};
    public static final int[] attrIdss2 = {};
    public static final int[] attrIdst2 = {};
    /**
     * Only lower-range ids: nine consecutive values 16843552 to 16843560, then 16843770 and
     * 16843840. The last one, 16843840, also ends attrIdsV's lower part.
     */
    public static final int[] attrIdsu2 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840};
    public static final int[] attrIdsv2 = {};
    /**
     * Its first id, 2130968910, is also the second entry of attrIdsW1.
     */
    public static final int[] attrIdsw2 = {2130968910, 2130969553, 2130969554, 2130969555, 2130969556};
    public static final int[] attrIdsx2 = {};
    public static final int[] attrIdsy2 = {2130969598, 2130969605, 2130969629};
    /**
     * Two lower-range ids first, then three higher ones, following the same ordering rule.
     */
    public static final int[] attrIdsz2 = {16842752, 16842970, 2130969468, 2130969469, 2130969866};
    public static final int[] attrIdsA2 = {16842964, 2130968662, 2130968663};
    public static final int[] attrIdsB2 = {16842948};
    public static final int[] attrIdsC2 = {16842960, 16842994, 16842995};
    public static final int[] attrIdsD2 = {2130969940, 2130969941, 2130969942, 2130969943};
    public static final int[] attrIdsE2 = {2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951,
            2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960,
            2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969,
            2130969970, 2130969971, 2130969972, 2130969973};
    /**
     * This set, attrIdsG2 and attrIdsH2 split 2130968890 through 2130968903 between them. Each id
     * in that range is in exactly one of the three; for example 2130968894 and 2130968901 fall
     * only in attrIdsH2.
     */
    public static final int[] attrIdsF2 = {2130968890, 2130968892, 2130968893, 2130968899, 2130968900, 2130968902};
    public static final int[] attrIdsG2 = {2130968891, 2130968895, 2130968896, 2130968897, 2130968898, 2130968903};
    public static final int[] attrIdsH2 = {2130968894, 2130968901};
    /**
     * Three consecutive ids, 2130969080 through 2130969082.
     */
    public static final int[] attrIdsI2 = {2130969080, 2130969081, 2130969082};
    /**
     * Six consecutive ids, 2130969490 through 2130969495.
     */
    public static final int[] attrIdsJ2 = {2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495};
}
