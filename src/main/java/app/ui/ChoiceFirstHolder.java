/*
 * Holds only constants: public static final int arrays on an abstract class, with no methods and
 * no instance state. Every array is built once, when the class is initialized, and callers reach
 * them through the class name without an instance. Each non-empty array lists its values in
 * strictly ascending order, so any value added in an edit must go where that order holds. Some
 * values recur across several arrays, but every initializer builds its own array, so editing one
 * copy leaves the others unchanged. The final modifier fixes only the array reference: any caller
 * can still overwrite an element, and every other reader of that field would then see the new
 * value.
 */
package app.ui;

/** Attribute resource id arrays used when reading styled attributes. */
public abstract class ChoiceFirstHolder {

	/**
	 * Seven values in ascending order, so index 0 holds 2130968641 and index 6 holds 2130969857.
	 * The array's only key is position, so inserting an entry shifts every later index up by one;
	 * any code that reads an element by a fixed index must move with it.
	 */
	public static final int[] attrIds1 = new int[] {
			2130968641, 2130969546, 2130969550, 2130969831, 2130969837, 2130969853, 2130969857
	};
	/**
	 * This is a zero-length array: a loop over it runs no times, and reading index 0 throws
	 * ArrayIndexOutOfBoundsException. Each empty field in this class is a separate array object,
	 * so two empty fields differ under == yet are equal under Arrays.equals.
	 */
	public static final int[] attrIds2 = new int[] {};
	/**
	 * Its single value, 16842931, is also index 0 of attrIds58 and of attrIds106. Each of those is
	 * a separate array, so a change here does not reach them.
	 */
	public static final int[] attrIds3 = new int[] {
			16842931
	};
	public static final int[] attrIds4 = new int[] {
			16843071
	};
	public static final int[] attrIds5 = new int[] {};
	public static final int[] attrIds6 = new int[] {
			2130968674, 2130968681, 2130968955, 2130969492, 2130970363, 2130970552
	};
	public static final int[] attrIds7 = new int[] {
			2130969335, 2130969553
	};
	public static final int[] attrIds8 = new int[] {
			2130968616, 2130968617, 2130968618
	};
	public static final int[] attrIds9 = new int[] {};
	public static final int[] attrIds10 = new int[] {};
	/**
	 * Holds the same six values, in the same order, as attrIds183. They are still two distinct
	 * array objects, so a write to an element of one is not seen through the other.
	 */
	public static final int[] attrIds11 = new int[] {
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	public static final int[] attrIds12 = new int[] {
			16842960, 16843161
	};
	/**
	 * 16843161 appears here at index 0, at index 1 of attrIds12, and as the only value of
	 * attrIds184. Each copy must be edited on its own if it changes.
	 */
	public static final int[] attrIds13 = new int[] {
			16843161, 16843849, 16843850, 16843851
	};
	public static final int[] attrIds14 = new int[] {};
	public static final int[] attrIds15 = new int[] {
			2130970332, 2130970333, 2130970337, 2130970338
	};
	public static final int[] attrIds16 = new int[] {
			2130969726, 2130969727, 2130969728
	};
	public static final int[] attrIds17 = new int[] {};
	/**
	 * The smaller value 16843033 comes before the larger ones. The ascending order holds across
	 * both magnitudes here, as it does in every array in this class that mixes them.
	 */
	public static final int[] attrIds18 = new int[] {
			16843033, 2130970258, 2130970533, 2130970534
	};
	public static final int[] attrIds19 = new int[] {
			16843074, 2130970524, 2130970525, 2130970526
	};
	public static final int[] attrIds20 = new int[] {
			16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};
	public static final int[] attrIds21 = new int[] {};
	public static final int[] attrIds22 = new int[] {};
	public static final int[] attrIds23 = new int[] {
			2130970076
	};
	public static final int[] attrIds24 = new int[] {};
	/**
	 * Twenty-two consecutive values from 2130968704 through 2130968725, so index i holds
	 * 2130968704 + i; for example, index 21 gives 2130968725. Removing one entry would break that
	 * simple relation for every later index.
	 */
	public static final int[] attrIds25 = new int[] {
			2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710,
			2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
			2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725
	};
	public static final int[] attrIds26 = new int[] {
			2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913,
			2130968914, 2130968915
	};
	public static final int[] attrIds27 = new int[] {};
	public static final int[] attrIds28 = new int[] {
			2130968748, 2130969259, 2130969455
	};
	public static final int[] attrIds29 = new int[] {};
	public static final int[] attrIds30 = new int[] {
			16843072, 2130969053, 2130969572, 2130970184, 2130970195
	};
	public static final int[] attrIds31 = new int[] {};
	public static final int[] attrIds32 = new int[] {
			2130968631
	};
	public static final int[] attrIds33 = new int[] {
			2130970048, 2130970206
	};
	public static final int[] attrIds34 = new int[] {};
	/**
	 * Eleven consecutive values, 2130968802 through 2130968812. The run ends one below 2130968813,
	 * where attrIds59 begins, so the two arrays share no value.
	 */
	public static final int[] attrIds35 = new int[] {
			2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808,
			2130968809, 2130968810, 2130968811, 2130968812
	};
	public static final int[] attrIds36 = new int[] {
			16843016, 2130968868, 2130968869, 2130968870
	};
	public static final int[] attrIds37 = new int[] {};
	public static final int[] attrIds38 = new int[] {
			2130968873, 2130968898, 2130968899, 2130968900, 2130970180, 2130970241, 2130970242
	};
	public static final int[] attrIds39 = new int[] {
			2130968925, 2130968929, 2130968930, 2130968931
	};
	/**
	 * Fifty consecutive values, 2130969122 through 2130969171, so index i holds 2130969122 + i,
	 * and index 49 gives 2130969171. attrIds60 continues the sequence at 2130969172.
	 */
	public static final int[] attrIds40 = new int[] {
			2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
			2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
			2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
			2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
			2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
			2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171
	};
	public static final int[] attrIds41 = new int[] {};
	public static final int[] attrIds42 = new int[] {
			2130969542, 2130969545, 2130969547, 2130969549, 2130969551
	};
	public static final int[] attrIds43 = new int[] {};
	public static final int[] attrIds44 = new int[] {
			2130968944, 2130968947
	};
	public static final int[] attrIds45 = new int[] {
			2130968945, 2130969802, 2130970182
	};
	/**
	 * Twenty-three values in ascending runs. The third run skips 2130969461, so the step between
	 * neighbours changes there: index 18 holds 2130969460 and index 19 holds 2130969462. The last
	 * entry, 2130969770, stands alone at index 22.
	 */
	public static final int[] attrIds46 = new int[] {
			2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664,
			2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969456, 2130969457,
			2130969458, 2130969459, 2130969460, 2130969462, 2130969463, 2130969464, 2130969770
	};
	public static final int[] attrIds47 = new int[] {};
	public static final int[] attrIds48 = new int[] {
			2130969649, 2130969650
	};
	public static final int[] attrIds49 = new int[] {
			16843173, 16843551, 16844359, 2130968632, 2130969631
	};
	public static final int[] attrIds50 = new int[] {
			16843015, 2130968781, 2130968792, 2130968793
	};
	public static final int[] attrIds51 = new int[] {};
	public static final int[] attrIds52 = new int[] {};
	public static final int[] attrIds53 = new int[] {
			2130970062, 2130970063, 2130970064, 2130970065
	};
	public static final int[] attrIds54 = new int[] {
			2130969078, 2130970023
	};
	public static final int[] attrIds55 = new int[] {};
	public static final int[] attrIds56 = new int[] {};
	public static final int[] attrIds57 = new int[] {
			2130969608, 2130970340
	};
	public static final int[] attrIds58 = new int[] {
			16842931, 2130969646, 2130969647, 2130969648, 2130969700, 2130969714, 2130969715
	};
	/**
	 * Fifty consecutive values, 2130968813 through 2130968862, so index i holds 2130968813 + i.
	 * Index 0 sits one above the last value of attrIds35.
	 */
	public static final int[] attrIds59 = new int[] {
			2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819,
			2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828,
			2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837,
			2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846,
			2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855,
			2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862
	};
	/**
	 * Index 0 holds 2130969110. Indices 1 to 39 hold the run 2130969172 through 2130969210, so for
	 * k of at least 1, index k holds 2130969171 + k. For example, k = 39 gives 2130969210.
	 */
	public static final int[] attrIds60 = new int[] {
			2130969110, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
			2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
			2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
			2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
			2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210
	};
	public static final int[] attrIds61 = new int[] {};
	public static final int[] attrIds62 = new int[] {
			2130969600, 2130969601, 2130969602, 2130969603
	};
	public static final int[] attrIds63 = new int[] {};
	/**
	 * Eighteen consecutive values, 2130969284 through 2130969301, so index 17 holds 2130969284 +
	 * 17 = 2130969301.
	 */
	public static final int[] attrIds64 = new int[] {
			2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
			2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
			2130969300, 2130969301
	};
	public static final int[] attrIds65 = new int[] {
			2130968683, 2130969994, 2130970002
	};
	public static final int[] attrIds66 = new int[] {
			2130969932, 2130970179
	};
	public static final int[] attrIds67 = new int[] {};
	public static final int[] attrIds68 = new int[] {
			2130969307
	};
	/**
	 * Index 1 holds 2130969307, the only value of attrIds68, so that value exists in two separate
	 * arrays.
	 */
	public static final int[] attrIds69 = new int[] {
			2130968959, 2130969307, 2130969359, 2130969360, 2130969498, 2130970217, 2130970230
	};
	public static final int[] attrIds70 = new int[] {
			2130968732, 2130968733
	};
	public static final int[] attrIds71 = new int[] {};
	public static final int[] attrIds72 = new int[] {};
	public static final int[] attrIds73 = new int[] {};
	/**
	 * Its single value, 2130968732, is also index 0 of attrIds70.
	 */
	public static final int[] attrIds74 = new int[] {
			2130968732
	};
	public static final int[] attrIds75 = new int[] {
			2130968683, 2130969765, 2130969767, 2130969768, 2130969769
	};
	public static final int[] attrIds76 = new int[] {
			2130969511, 2130969742
	};
	public static final int[] attrIds77 = new int[] {
			2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446,
			2130969447
	};
	public static final int[] attrIds78 = new int[] {};
	/**
	 * The first two values repeat the last two of attrIds77, at indices 6 and 7 there. 2130969449
	 * is added after them, and it also appears at index 3 of attrIds131.
	 */
	public static final int[] attrIds79 = new int[] {
			2130969446, 2130969447, 2130969449
	};
	public static final int[] attrIds80 = new int[] {
			16843017, 16843264, 2130969454
	};
	public static final int[] attrIds81 = new int[] {
			16842755, 16842960, 16842961
	};
	public static final int[] attrIds82 = new int[] {
			16842755, 16842961
	};
	public static final int[] attrIds83 = new int[] {
			2130969472, 2130969473
	};
	public static final int[] attrIds84 = new int[] {
			2130969470, 2130969566
	};
	public static final int[] attrIds85 = new int[] {
			2130969465, 2130969764
	};
	public static final int[] attrIds86 = new int[] {};
	public static final int[] attrIds87 = new int[] {
			16843173, 16844052
	};
	public static final int[] attrIds88 = new int[] {
			2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481,
			2130969482, 2130969483, 2130969484, 2130969485
	};
	public static final int[] attrIds89 = new int[] {
			2130968629, 2130969036, 2130969037, 2130969982, 2130970103, 2130970104, 2130970609
	};
	public static final int[] attrIds90 = new int[] {};
	/**
	 * Matches attrIds39 at indices 0 to 2, but differs at index 3: 2130968936 here, 2130968931
	 * there. Code that treats the two arrays as interchangeable would read a different value at
	 * that position.
	 */
	public static final int[] attrIds91 = new int[] {
			2130968925, 2130968929, 2130968930, 2130968936
	};
	/**
	 * attrIds92 through attrIds103 are twelve consecutive zero-length arrays. Any per-index access
	 * on them throws, so a caller can use them only by length or by iteration.
	 */
	public static final int[] attrIds92 = new int[] {};
	public static final int[] attrIds93 = new int[] {};
	public static final int[] attrIds94 = new int[] {};
	public static final int[] attrIds95 = new int[] {};
	public static final int[] attrIds96 = new int[] {};
	public static final int[] attrIds97 = new int[] {};
	public static final int[] attrIds98 = new int[] {};
	public static final int[] attrIds99 = new int[] {};
	public static final int[] attrIds100 = new int[] {};
	public static final int[] attrIds101 = new int[] {};
	public static final int[] attrIds102 = new int[] {};
	public static final int[] attrIds103 = new int[] {};
	public static final int[] attrIds104 = new int[] {
			2130969740
	};
	public static final int[] attrIds105 = new int[] {};
	public static final int[] attrIds106 = new int[] {
			16842931, 16842996, 16842997, 16843137
	};
	public static final int[] attrIds107 = new int[] {
			2130969541, 2130969548, 2130970584, 2130970586, 2130970587
	};
	public static final int[] attrIds108 = new int[] {
			2130969554, 2130970033, 2130970042, 2130970050, 2130970329, 2130970350
	};
	public static final int[] attrIds109 = new int[] {
			16843436, 16843437
	};
	public static final int[] attrIds110 = new int[] {
			2130968916, 2130969532, 2130969533
	};
	public static final int[] attrIds111 = new int[] {
			2130969061, 2130969062, 2130969077, 2130969546, 2130969551
	};
	public static final int[] attrIds112 = new int[] {};
	public static final int[] attrIds113 = new int[] {};
	public static final int[] attrIds114 = new int[] {
			2130968676, 2130968677, 2130968678, 2130968679, 2130968683
	};
	public static final int[] attrIds115 = new int[] {
			2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776
	};
	public static final int[] attrIds116 = new int[] {
			16843296, 16843916, 2130969281, 2130970236, 2130970237, 2130970238, 2130970239
	};
	public static final int[] attrIds117 = new int[] {};
	public static final int[] attrIds118 = new int[] {
			16842766, 16843027, 2130968789, 2130969555, 2130970184, 2130970195
	};
	public static final int[] attrIds119 = new int[] {};
	public static final int[] attrIds120 = new int[] {};
	public static final int[] attrIds121 = new int[] {};
	public static final int[] attrIds122 = new int[] {};
	public static final int[] attrIds123 = new int[] {};
	public static final int[] attrIds124 = new int[] {
			2130970335, 2130970336
	};
	public static final int[] attrIds125 = new int[] {
			2130969247, 2130969252, 2130969253, 2130969255, 2130969640
	};
	public static final int[] attrIds126 = new int[] {};
	public static final int[] attrIds127 = new int[] {
			2130968792, 2130970611
	};
	/**
	 * These two values, 2130970184 and 2130970195, also form the last two entries of attrIds30 and
	 * of attrIds118, at indices 3 and 4 and at indices 4 and 5 respectively.
	 */
	public static final int[] attrIds128 = new int[] {
			2130970184, 2130970195
	};
	public static final int[] attrIds129 = new int[] {
			2130969227, 2130970345
	};
	public static final int[] attrIds130 = new int[] {
			2130970509, 2130970510, 2130970511, 2130970512, 2130970573, 2130970574, 2130970575
	};
	public static final int[] attrIds131 = new int[] {
			16843958, 16844144, 16844159, 2130969449, 2130969741
	};
	public static final int[] attrIds132 = new int[] {
			16842804, 16844159, 2130969741
	};
	public static final int[] attrIds133 = new int[] {
			2130968683, 2130968946, 2130969607
	};
	public static final int[] attrIds134 = new int[] {
			2130969761, 2130969763, 2130969922, 2130970359, 2130970538
	};
	public static final int[] attrIds135 = new int[] {
			16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};
	public static final int[] attrIds136 = new int[] {};
	public static final int[] attrIds137 = new int[] {};
	public static final int[] attrIds138 = new int[] {
			2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865
	};
	public static final int[] attrIds139 = new int[] {};
	public static final int[] attrIds140 = new int[] {
			2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902,
			2130969903
	};
	public static final int[] attrIds141 = new int[] {
			2130969974, 2130969977
	};
	public static final int[] attrIds142 = new int[] {};
	public static final int[] attrIds143 = new int[] {
			2130968644, 2130969212, 2130969642, 2130969867, 2130969907, 2130970218
	};
	public static final int[] attrIds144 = new int[] {
			2130969232, 2130969643
	};
	public static final int[] attrIds145 = new int[] {
			2130970411, 2130970412, 2130970413
	};
	public static final int[] attrIds146 = new int[] {};
	public static final int[] attrIds147 = new int[] {};
	public static final int[] attrIds148 = new int[] {};
	public static final int[] attrIds149 = new int[] {};
	/**
	 * Thirty-six consecutive values, 2130969933 through 2130969968, so index i holds 2130969933 +
	 * i, and index 35 gives 2130969968.
	 */
	public static final int[] attrIds150 = new int[] {
			2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939,
			2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948,
			2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957,
			2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966,
			2130969967, 2130969968
	};
	public static final int[] attrIds151 = new int[] {
			2130968943, 2130970410
	};
	public static final int[] attrIds152 = new int[] {};
	public static final int[] attrIds153 = new int[] {};
	public static final int[] attrIds154 = new int[] {};
	public static final int[] attrIds155 = new int[] {
			16843126, 16843465, 2130969990
	};
	public static final int[] attrIds156 = new int[] {
			2130970331
	};
	public static final int[] attrIds157 = new int[] {
			2130969540, 2130970160
	};
	public static final int[] attrIds158 = new int[] {
			16842972, 16843551, 2130969688, 2130969907, 2130970624
	};
	/**
	 * Its single value, 2130969802, is also index 1 of attrIds45.
	 */
	public static final int[] attrIds159 = new int[] {
			2130969802
	};
	/**
	 * Forty-six values drawn from 2130970105 to 2130970153, with 2130970118, 2130970125 and
	 * 2130970149 left out. Because of those gaps, index 12 holds 2130970117 and index 13 holds
	 * 2130970119. The three skipped values are exactly the contents of attrIds208.
	 */
	public static final int[] attrIds160 = new int[] {
			2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111,
			2130970112, 2130970113, 2130970114, 2130970115, 2130970116, 2130970117, 2130970119, 2130970120, 2130970121,
			2130970122, 2130970123, 2130970124, 2130970126, 2130970127, 2130970128, 2130970129, 2130970130, 2130970131,
			2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970137, 2130970138, 2130970139, 2130970140,
			2130970141, 2130970142, 2130970143, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148, 2130970150,
			2130970151, 2130970152, 2130970153
	};
	public static final int[] attrIds161 = new int[] {
			2130969855, 2130970615
	};
	public static final int[] attrIds162 = new int[] {
			2130969993, 2130970001
	};
	public static final int[] attrIds163 = new int[] {};
	public static final int[] attrIds164 = new int[] {
			2130969840
	};
	public static final int[] attrIds165 = new int[] {
			2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061
	};
	public static final int[] attrIds166 = new int[] {
			16843037, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088,
			2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094
	};
	public static final int[] attrIds167 = new int[] {
			2130969561
	};
	public static final int[] attrIds168 = new int[] {
			2130968740
	};
	public static final int[] attrIds169 = new int[] {};
	public static final int[] attrIds170 = new int[] {};
	public static final int[] attrIds171 = new int[] {
			2130970155, 2130970156, 2130970157, 2130970158
	};
	public static final int[] attrIds172 = new int[] {
			2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969111, 2130969112,
			2130969113, 2130969114, 2130969115
	};
	public static final int[] attrIds173 = new int[] {};
	public static final int[] attrIds174 = new int[] {};
	public static final int[] attrIds175 = new int[] {
			2130968788, 2130969015, 2130970161
	};
	public static final int[] attrIds176 = new int[] {};
	/**
	 * Thirty-seven values: two small ones, then 2130970259 and 2130970261 to 2130970263, then runs
	 * from 2130970270 to 2130970276, 2130970278 to 2130970287 and 2130970289 to 2130970302. The
	 * gaps at 2130970260, 2130970264 to 2130970269, 2130970277 and 2130970288 mean no single
	 * offset maps index to value.
	 */
	public static final int[] attrIds177 = new int[] {
			16842986, 16842987, 2130970259, 2130970261, 2130970262, 2130970263, 2130970270,
			2130970271, 2130970272, 2130970273, 2130970274, 2130970275, 2130970276, 2130970278, 2130970279, 2130970280,
			2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287, 2130970289, 2130970290,
			2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299,
			2130970300, 2130970301, 2130970302
	};
	public static final int[] attrIds178 = new int[] {
			2130969729, 2130969730
	};
	public static final int[] attrIds179 = new int[] {
			2130970245, 2130970246, 2130970247
	};
	public static final int[] attrIds180 = new int[] {};
	public static final int[] attrIds181 = new int[] {
			16842930, 16843126, 16843131, 16843362, 2130970031
	};
	public static final int[] attrIds182 = new int[] {
			16842960, 2130969060
	};
	/**
	 * Same six values, in the same order, as attrIds11, but built as its own array.
	 */
	public static final int[] attrIds183 = new int[] {
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	/**
	 * Its single value, 16843161, also appears in attrIds12 and attrIds13.
	 */
	public static final int[] attrIds184 = new int[] {
			16843161
	};
	public static final int[] attrIds185 = new int[] {
			2130970667
	};
	public static final int[] attrIds186 = new int[] {
			2130969236
	};
	public static final int[] attrIds187 = new int[] {};
	public static final int[] attrIds188 = new int[] {
			2130969261, 2130969400, 2130969852, 2130969866
	};
	/**
	 * Twenty-two consecutive values, 2130969609 through 2130969630, so index 21 holds 2130969609 +
	 * 21 = 2130969630.
	 */
	public static final int[] attrIds189 = new int[] {
			2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615,
			2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624,
			2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630
	};
	public static final int[] attrIds190 = new int[] {};
	public static final int[] attrIds191 = new int[] {
			2130968745, 2130968746, 2130969930, 2130969931, 2130970181, 2130970182
	};
	/**
	 * Its single value, 2130970611, is also index 1 of attrIds127.
	 */
	public static final int[] attrIds192 = new int[] {
			2130970611
	};
	public static final int[] attrIds193 = new int[] {
			16842754, 16842994, 16843087
	};
	/**
	 * Twenty-seven values from 2130970377 to 2130970409. They skip 2130970380 and 2130970381,
	 * 2130970401, 2130970404 and 2130970405, and 2130970408, so index 3 holds 2130970382 rather
	 * than 2130970380.
	 */
	public static final int[] attrIds194 = new int[] {
			2130970377, 2130970378, 2130970379, 2130970382, 2130970383, 2130970384, 2130970385,
			2130970386, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393, 2130970394,
			2130970395, 2130970396, 2130970397, 2130970398, 2130970399, 2130970400, 2130970402, 2130970403, 2130970406,
			2130970407, 2130970409
	};
	public static final int[] attrIds195 = new int[] {};
	public static final int[] attrIds196 = new int[] {};
	public static final int[] attrIds197 = new int[] {
			2130970483
	};
	public static final int[] attrIds198 = new int[] {};
	public static final int[] attrIds199 = new int[] {
			2130969221, 2130969244
	};
	public static final int[] attrIds200 = new int[] {
			16842804, 2130969322, 2130969323
	};
	public static final int[] attrIds201 = new int[] {
			2130969733, 2130970079, 2130970080, 2130970215, 2130970503, 2130970536, 2130970537
	};
	public static final int[] attrIds202 = new int[] {};
	public static final int[] attrIds203 = new int[] {};
	public static final int[] attrIds204 = new int[] {};
	public static final int[] attrIds205 = new int[] {};
	public static final int[] attrIds206 = new int[] {
			2130969060, 2130970067, 2130970068, 2130970069, 2130970070
	};
	public static final int[] attrIds207 = new int[] {};
	/**
	 * Holds exactly the three values that attrIds160 leaves out, in the same ascending order.
	 * Together the two arrays cover every value from 2130970105 to 2130970153 with no overlap.
	 */
	public static final int[] attrIds208 = new int[] {
			2130970118, 2130970125, 2130970149
	};
	public static final int[] attrIds209 = new int[] {
			16842752, 16842970, 2130969995, 2130969998, 2130970502
	};
	public static final int[] attrIds210 = new int[] {
			16842964, 2130968683, 2130968684
	};
	public static final int[] attrIds211 = new int[] {
			16842948
	};
	public static final int[] attrIds212 = new int[] {
			16842960, 16842994, 16842995
	};
	public static final int[] attrIds213 = new int[] {};
	public static final int[] attrIds214 = new int[] {};
	/**
	 * attrIds215, attrIds216 and attrIds217 hold 6, 6 and 2 values. Between them they cover each
	 * of the 14 values from 2130969038 to 2130969051 exactly once. Moving a value from one of
	 * these arrays to another keeps that cover only if it leaves every other array.
	 */
	public static final int[] attrIds215 = new int[] {
			2130969038, 2130969040, 2130969041, 2130969047, 2130969048, 2130969050
	};
	public static final int[] attrIds216 = new int[] {
			2130969039, 2130969043, 2130969044, 2130969045, 2130969046, 2130969051
	};
	public static final int[] attrIds217 = new int[] {
			2130969042, 2130969049
	};
	public static final int[] attrIds218 = new int[] {
			2130969385, 2130969386, 2130969387
	};
	public static final int[] attrIds219 = new int[] {
			2130969055
	};
	/**
	 * Seven consecutive values, 2130970660 through 2130970666, so index i holds 2130970660 + i.
	 * The next value, 2130970667, is the only entry of attrIds185.
	 */
	public static final int[] attrIds220 = new int[] {
			2130970660, 2130970661, 2130970662, 2130970663, 2130970664, 2130970665, 2130970666
	};
}
