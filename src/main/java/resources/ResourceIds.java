/*
 * Holds fixed tables of int ids as 140 public static final arrays named attrIdsN, plus int
 * constants named attrIdsN_indexK whose value is K. Every one of those constants lies inside the
 * bounds of its array attrIdsN; for example, attrIds73[attrIds73_index2] reads 2130969657, the
 * third of six entries. The class has no methods and computes nothing, so its only state is these
 * static fields. Only 33 of the arrays have index constants, and those constants are interleaved
 * across arrays rather than grouped. A constant is correct only against its own array's present
 * order and length.
 */
package resources;

/** Attribute id arrays and the positions of single attributes within them. */
public abstract class ResourceIds {
    /**
     * Every attrIdsN_indexK field is a constant variable: a static final int with a literal value,
     * so the compiler copies the number into each class that uses it. A changed value here does
     * not reach callers compiled earlier until they are rebuilt. Reading one of these fields does
     * not start this class's initialization, unlike reading any attrIdsN array.
     */
    public static final int attrIds73_index2 = 2;
    /**
     * attrIds79 has eleven entries. Constants name positions 0 through 4 and 6 through 10, and
     * position 5, which holds 2130968726, has none. The same number 2130968726 is the first entry
     * of attrIds82, so one id sits at different positions in the two arrays.
     */
    public static final int attrIds79_index1 = 1;
    /**
     * Position 11 of the 35-entry attrIds101 reads 2130969233. Counting from 0, positions 0 to 3
     * hold 16842931 through 16843039, and positions 4 to 11 run 2130968691, 2130969018,
     * 2130969019, 2130969037, 2130969048, 2130969174, 2130969231, 2130969233. Constants for this
     * array cover positions 0 through 27 and 30 through 34.
     */
    public static final int attrIds101_index11 = 11;
    /**
     * attrIds118 has ten entries, and each of positions 0 through 9 has a constant. This one reads
     * 16843039, and attrIds118_index9 reads the last entry, 2130969642.
     */
    public static final int attrIds118_index0 = 0;
    /**
     * attrIds128 has sixteen entries, and constants name positions 0 through 10, 12 and 14, so
     * positions 11, 13 and 15 have no named constant. This one, position 6, reads 16843105.
     */
    public static final int attrIds128_index6 = 6;
    /**
     * attrIds130 has 67 entries at positions 0 to 66, and constants name 0 through 56 and 59
     * through 66. Position 42 holds 2130969186.
     */
    public static final int attrIds130_index42 = 42;
    /**
     * Index constants are plain ints with no link to their array, so nothing at compile or run
     * time stops attrIds33_index0 from being used on attrIds118. Both constants are 0, yet
     * attrIds33[0] is 2130968853 while attrIds118[0] is 16843039. The array named inside the
     * constant's name is the only guide to which table it belongs to.
     */
    public static final int attrIds33_index0 = 0;
    public static final int attrIds73_index3 = 3;
    public static final int attrIds79_index2 = 2;
    public static final int attrIds101_index12 = 12;
    public static final int attrIds118_index1 = 1;
    public static final int attrIds128_index7 = 7;
    public static final int attrIds130_index43 = 43;
    public static final int attrIds33_index1 = 1;
    public static final int attrIds73_index4 = 4;
    public static final int attrIds79_index3 = 3;
    public static final int attrIds101_index13 = 13;
    public static final int attrIds118_index2 = 2;
    public static final int attrIds128_index8 = 8;
    public static final int attrIds130_index44 = 44;
    /**
     * attrIds29 has 42 entries, and constants name positions 0 through 37 and 39 through 41.
     * Position 0 reads 16842804, and attrIds29_index41 reads the last entry, 2130969864.
     */
    public static final int attrIds29_index0 = 0;
    public static final int attrIds33_index2 = 2;
    public static final int attrIds73_index5 = 5;
    public static final int attrIds79_index4 = 4;
    public static final int attrIds101_index14 = 14;
    public static final int attrIds118_index3 = 3;
    public static final int attrIds128_index9 = 9;
    public static final int attrIds130_index45 = 45;
    public static final int attrIds29_index1 = 1;
    public static final int attrIds79_index6 = 6;
    public static final int attrIds101_index15 = 15;
    public static final int attrIds118_index4 = 4;
    public static final int attrIds128_index10 = 10;
    public static final int attrIds130_index46 = 46;
    /**
     * attrIds20 has twelve entries, and every position from 0 to 11 has a constant. Position 0
     * reads 2130968654.
     */
    public static final int attrIds20_index0 = 0;
    public static final int attrIds29_index2 = 2;
    /**
     * attrIds74 has 22 entries, and constants name positions 0 through 16 and 19 through 21.
     * Position 0 reads 16842964, which is also the first entry of attrIds11 and attrIds138.
     */
    public static final int attrIds74_index0 = 0;
    public static final int attrIds79_index7 = 7;
    public static final int attrIds101_index16 = 16;
    public static final int attrIds118_index5 = 5;
    public static final int attrIds128_index12 = 12;
    public static final int attrIds130_index47 = 47;
    public static final int attrIds20_index1 = 1;
    public static final int attrIds29_index3 = 3;
    public static final int attrIds74_index1 = 1;
    public static final int attrIds79_index8 = 8;
    public static final int attrIds101_index17 = 17;
    public static final int attrIds118_index6 = 6;
    public static final int attrIds128_index14 = 14;
    public static final int attrIds130_index48 = 48;
    public static final int attrIds20_index2 = 2;
    public static final int attrIds29_index4 = 4;
    public static final int attrIds74_index2 = 2;
    public static final int attrIds79_index9 = 9;
    public static final int attrIds101_index18 = 18;
    public static final int attrIds118_index7 = 7;
    public static final int attrIds130_index49 = 49;
    public static final int attrIds20_index3 = 3;
    public static final int attrIds29_index5 = 5;
    public static final int attrIds74_index3 = 3;
    public static final int attrIds79_index10 = 10;
    public static final int attrIds101_index19 = 19;
    public static final int attrIds118_index8 = 8;
    /**
     * attrIds129 holds a single entry, 2130969854, so 0 is its only in-bounds position; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static final int attrIds129_index0 = 0;
    public static final int attrIds130_index50 = 50;
    public static final int attrIds20_index4 = 4;
    public static final int attrIds29_index6 = 6;
    public static final int attrIds74_index4 = 4;
    public static final int attrIds101_index20 = 20;
    public static final int attrIds118_index9 = 9;
    public static final int attrIds130_index51 = 51;
    public static final int attrIds20_index5 = 5;
    public static final int attrIds29_index7 = 7;
    public static final int attrIds74_index5 = 5;
    public static final int attrIds101_index21 = 21;
    /**
     * Constants for one array are scattered through this list: attrIds130's position 0 appears
     * here, well after its position 42, so the order of these lines carries no meaning.
     * attrIds130[0] is 16842766.
     */
    public static final int attrIds130_index0 = 0;
    public static final int attrIds130_index52 = 52;
    public static final int attrIds20_index6 = 6;
    public static final int attrIds29_index8 = 8;
    public static final int attrIds74_index6 = 6;
    public static final int attrIds101_index22 = 22;
    public static final int attrIds130_index1 = 1;
    public static final int attrIds130_index53 = 53;
    public static final int attrIds20_index7 = 7;
    public static final int attrIds29_index9 = 9;
    public static final int attrIds74_index7 = 7;
    /**
     * attrIds82 has two entries, 2130968726 and 2130969955. The value at position 1 also sits at
     * position 10 of attrIds79 and is the sole entry of attrIds125, so one id can have a different
     * index in each array that holds it.
     */
    public static final int attrIds82_index0 = 0;
    public static final int attrIds101_index23 = 23;
    public static final int attrIds130_index2 = 2;
    public static final int attrIds130_index54 = 54;
    public static final int attrIds20_index8 = 8;
    public static final int attrIds29_index10 = 10;
    public static final int attrIds74_index8 = 8;
    public static final int attrIds82_index1 = 1;
    public static final int attrIds101_index24 = 24;
    public static final int attrIds130_index3 = 3;
    public static final int attrIds130_index55 = 55;
    public static final int attrIds20_index9 = 9;
    public static final int attrIds29_index11 = 11;
    /**
     * Position 9 of attrIds74 reads 2130969048. The same id sits at position 3 of attrIds11,
     * position 8 of attrIds101 and position 6 of attrIds118. The matching constants are
     * attrIds11_index3, attrIds101_index8 and attrIds118_index6, and each is valid only with its
     * own array.
     */
    public static final int attrIds74_index9 = 9;
    public static final int attrIds101_index25 = 25;
    public static final int attrIds130_index4 = 4;
    public static final int attrIds130_index56 = 56;
    public static final int attrIds20_index10 = 10;
    public static final int attrIds29_index12 = 12;
    public static final int attrIds74_index10 = 10;
    /**
     * attrIds83 is the two-entry array {2130969634, 2130969642}, and both of its positions have
     * constants. The same pair also sits side by side, at other positions, in attrIds24,
     * attrIds29, attrIds74, attrIds101, attrIds118 and attrIds130.
     */
    public static final int attrIds83_index0 = 0;
    public static final int attrIds101_index26 = 26;
    public static final int attrIds130_index5 = 5;
    /**
     * Positions 57 and 58 of attrIds130 have no constant, so its constants jump from index56 to
     * index59. Position 59 holds 2130969688.
     */
    public static final int attrIds130_index59 = 59;
    public static final int attrIds20_index11 = 11;
    public static final int attrIds29_index13 = 13;
    public static final int attrIds74_index11 = 11;
    public static final int attrIds83_index1 = 1;
    public static final int attrIds101_index27 = 27;
    public static final int attrIds130_index6 = 6;
    public static final int attrIds130_index60 = 60;
    public static final int attrIds29_index14 = 14;
    public static final int attrIds74_index12 = 12;
    public static final int attrIds101_index30 = 30;
    public static final int attrIds130_index7 = 7;
    public static final int attrIds130_index61 = 61;
    /**
     * attrIds21 has nine entries, and constants name positions 1 through 8 only, so its first
     * entry, 16843065 at position 0, has no named constant. Position 1 reads 2130969180.
     */
    public static final int attrIds21_index1 = 1;
    public static final int attrIds29_index15 = 15;
    public static final int attrIds74_index13 = 13;
    public static final int attrIds101_index31 = 31;
    public static final int attrIds130_index8 = 8;
    public static final int attrIds130_index62 = 62;
    public static final int attrIds21_index2 = 2;
    public static final int attrIds29_index16 = 16;
    /**
     * attrIds48 is {2130968674, 2130968675} and attrIds50 is {2130968674}. So attrIds48_index0 and
     * attrIds50_index0 both read 2130968674, while index 1 is in bounds only for attrIds48.
     */
    public static final int attrIds48_index0 = 0;
    public static final int attrIds74_index14 = 14;
    /**
     * attrIds85 and attrIds86 both have three entries and share positions 1 and 2, 16844159 and
     * 2130969350. They differ only at position 0: 16843958 here against 16842804 in attrIds86.
     */
    public static final int attrIds85_index0 = 0;
    public static final int attrIds101_index32 = 32;
    /**
     * attrIds127 has 26 entries, and each position from 0 to 25 has a constant. Its values rise
     * but with gaps, so a position cannot be worked out by subtracting the first value:
     * attrIds127[22] is 2130969786, not 2130969763 + 22 = 2130969785.
     */
    public static final int attrIds127_index0 = 0;
    public static final int attrIds130_index9 = 9;
    public static final int attrIds130_index63 = 63;
    public static final int attrIds21_index3 = 3;
    public static final int attrIds29_index17 = 17;
    public static final int attrIds48_index1 = 1;
    public static final int attrIds74_index15 = 15;
    public static final int attrIds85_index1 = 1;
    public static final int attrIds101_index33 = 33;
    public static final int attrIds127_index1 = 1;
    public static final int attrIds130_index10 = 10;
    public static final int attrIds130_index64 = 64;
    public static final int attrIds21_index4 = 4;
    public static final int attrIds29_index18 = 18;
    public static final int attrIds74_index16 = 16;
    public static final int attrIds85_index2 = 2;
    public static final int attrIds101_index34 = 34;
    public static final int attrIds127_index2 = 2;
    public static final int attrIds130_index11 = 11;
    public static final int attrIds130_index65 = 65;
    public static final int attrIds21_index5 = 5;
    public static final int attrIds29_index19 = 19;
    /**
     * Named positions of attrIds74 resume here at 19 after stopping at 16, and position 19 reads
     * 2130969734.
     */
    public static final int attrIds74_index19 = 19;
    public static final int attrIds127_index3 = 3;
    public static final int attrIds130_index12 = 12;
    /**
     * attrIds130_index66 is the largest index value in the class and reads attrIds130's last
     * entry, 2130969749. Any index of 67 or more on that array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int attrIds130_index66 = 66;
    public static final int attrIds21_index6 = 6;
    public static final int attrIds29_index20 = 20;
    public static final int attrIds50_index0 = 0;
    public static final int attrIds74_index20 = 20;
    public static final int attrIds86_index0 = 0;
    public static final int attrIds127_index4 = 4;
    public static final int attrIds130_index13 = 13;
    public static final int attrIds21_index7 = 7;
    public static final int attrIds29_index21 = 21;
    public static final int attrIds74_index21 = 21;
    public static final int attrIds86_index1 = 1;
    public static final int attrIds127_index5 = 5;
    public static final int attrIds130_index14 = 14;
    /**
     * attrIds131 is {16842804, 2130969062, 2130969063}, with all three positions named; position 0
     * reads 16842804.
     */
    public static final int attrIds131_index0 = 0;
    public static final int attrIds21_index8 = 8;
    public static final int attrIds29_index22 = 22;
    public static final int attrIds86_index2 = 2;
    public static final int attrIds127_index6 = 6;
    public static final int attrIds130_index15 = 15;
    public static final int attrIds131_index1 = 1;
    public static final int attrIds29_index23 = 23;
    /**
     * attrIds75 is {2130968810, 2130969631, 2130969664}, and all three of its positions have
     * constants.
     */
    public static final int attrIds75_index0 = 0;
    public static final int attrIds127_index7 = 7;
    public static final int attrIds130_index16 = 16;
    public static final int attrIds131_index2 = 2;
    public static final int attrIds29_index24 = 24;
    public static final int attrIds75_index1 = 1;
    public static final int attrIds127_index8 = 8;
    public static final int attrIds130_index17 = 17;
    public static final int attrIds29_index25 = 25;
    /**
     * attrIds54 has three entries, and all three positions are named; position 0 reads 16843017.
     */
    public static final int attrIds54_index0 = 0;
    public static final int attrIds75_index2 = 2;
    /**
     * attrIds107 holds only 2130969407, the same id found at position 1 of attrIds33. So
     * attrIds107_index0 and attrIds33_index1 read the same value from different arrays.
     */
    public static final int attrIds107_index0 = 0;
    public static final int attrIds127_index9 = 9;
    public static final int attrIds130_index18 = 18;
    /**
     * attrIds24 has 22 entries, and constants name positions 0 through 20. So attrIds24_index20
     * reads 2130969634, and the final entry, 2130969642 at position 21, has no constant.
     */
    public static final int attrIds24_index0 = 0;
    public static final int attrIds29_index26 = 26;
    public static final int attrIds54_index1 = 1;
    public static final int attrIds127_index10 = 10;
    public static final int attrIds130_index19 = 19;
    public static final int attrIds24_index1 = 1;
    public static final int attrIds29_index27 = 27;
    public static final int attrIds54_index2 = 2;
    /**
     * attrIds76 has ten entries, and constants name positions 1 through 4 and 6 through 9.
     * Position 0 (16843277) and position 5 (2130969508) are unnamed. Position 1 reads 2130968990.
     */
    public static final int attrIds76_index1 = 1;
    public static final int attrIds127_index11 = 11;
    public static final int attrIds130_index20 = 20;
    public static final int attrIds24_index2 = 2;
    public static final int attrIds29_index28 = 28;
    public static final int attrIds76_index2 = 2;
    public static final int attrIds127_index12 = 12;
    public static final int attrIds130_index21 = 21;
    public static final int attrIds24_index3 = 3;
    public static final int attrIds29_index29 = 29;
    public static final int attrIds76_index3 = 3;
    public static final int attrIds127_index13 = 13;
    public static final int attrIds130_index22 = 22;
    public static final int attrIds24_index4 = 4;
    public static final int attrIds29_index30 = 30;
    public static final int attrIds76_index4 = 4;
    /**
     * attrIds111 and attrIds112 are single-entry arrays, {2130969224} and {2130968681}, so index 0
     * is the only valid position in each.
     */
    public static final int attrIds111_index0 = 0;
    public static final int attrIds127_index14 = 14;
    public static final int attrIds130_index23 = 23;
    public static final int attrIds24_index5 = 5;
    public static final int attrIds29_index31 = 31;
    /**
     * attrIds76's named positions step from 4 to 6; position 6 reads 2130969592.
     */
    public static final int attrIds76_index6 = 6;
    public static final int attrIds127_index15 = 15;
    public static final int attrIds130_index24 = 24;
    public static final int attrIds24_index6 = 6;
    public static final int attrIds29_index32 = 32;
    public static final int attrIds76_index7 = 7;
    public static final int attrIds112_index0 = 0;
    public static final int attrIds127_index16 = 16;
    public static final int attrIds130_index25 = 25;
    public static final int attrIds24_index7 = 7;
    public static final int attrIds29_index33 = 33;
    public static final int attrIds76_index8 = 8;
    public static final int attrIds127_index17 = 17;
    public static final int attrIds130_index26 = 26;
    /**
     * attrIds11 has eight entries, and every position from 0 to 7 has a constant. Position 0 reads
     * 16842964, and attrIds11_index7 reads 2130969703.
     */
    public static final int attrIds11_index0 = 0;
    public static final int attrIds24_index8 = 8;
    public static final int attrIds29_index34 = 34;
    public static final int attrIds76_index9 = 9;
    public static final int attrIds127_index18 = 18;
    public static final int attrIds130_index27 = 27;
    public static final int attrIds11_index1 = 1;
    public static final int attrIds24_index9 = 9;
    public static final int attrIds29_index35 = 35;
    /**
     * attrIds114 has ten entries, all named by attrIds114_index0 through attrIds114_index9.
     * Position 5 reads 2130968964, because 2130968963 is not in this array and the run of
     * consecutive values breaks there.
     */
    public static final int attrIds114_index0 = 0;
    public static final int attrIds127_index19 = 19;
    public static final int attrIds130_index28 = 28;
    public static final int attrIds11_index2 = 2;
    public static final int attrIds24_index10 = 10;
    public static final int attrIds29_index36 = 36;
    /**
     * attrIds77 has ten entries, all named. Its first four entries, 16843191 to 16843194, also
     * fill positions 1 to 4 of attrIds74. So attrIds77_index0 and attrIds74_index1 read the same
     * id from arrays whose later entries differ.
     */
    public static final int attrIds77_index0 = 0;
    public static final int attrIds114_index1 = 1;
    public static final int attrIds127_index20 = 20;
    public static final int attrIds130_index29 = 29;
    public static final int attrIds11_index3 = 3;
    public static final int attrIds24_index11 = 11;
    public static final int attrIds29_index37 = 37;
    public static final int attrIds77_index1 = 1;
    public static final int attrIds114_index2 = 2;
    public static final int attrIds127_index21 = 21;
    public static final int attrIds130_index30 = 30;
    public static final int attrIds11_index4 = 4;
    public static final int attrIds24_index12 = 12;
    /**
     * Constants for attrIds29 step from index37 to index39, leaving position 38, which holds
     * 2130969642, without a name.
     */
    public static final int attrIds29_index39 = 39;
    public static final int attrIds77_index2 = 2;
    public static final int attrIds101_index0 = 0;
    public static final int attrIds114_index3 = 3;
    public static final int attrIds127_index22 = 22;
    public static final int attrIds130_index31 = 31;
    public static final int attrIds11_index5 = 5;
    public static final int attrIds24_index13 = 13;
    public static final int attrIds29_index40 = 40;
    public static final int attrIds77_index3 = 3;
    public static final int attrIds101_index1 = 1;
    public static final int attrIds114_index4 = 4;
    public static final int attrIds127_index23 = 23;
    public static final int attrIds130_index32 = 32;
    public static final int attrIds11_index6 = 6;
    public static final int attrIds24_index14 = 14;
    public static final int attrIds29_index41 = 41;
    public static final int attrIds77_index4 = 4;
    public static final int attrIds101_index2 = 2;
    public static final int attrIds114_index5 = 5;
    public static final int attrIds127_index24 = 24;
    public static final int attrIds130_index33 = 33;
    public static final int attrIds11_index7 = 7;
    public static final int attrIds24_index15 = 15;
    public static final int attrIds77_index5 = 5;
    public static final int attrIds101_index3 = 3;
    public static final int attrIds114_index6 = 6;
    /**
     * attrIds127_index25 reads the last of attrIds127's 26 entries, 2130969790.
     */
    public static final int attrIds127_index25 = 25;
    public static final int attrIds130_index34 = 34;
    public static final int attrIds24_index16 = 16;
    public static final int attrIds77_index6 = 6;
    public static final int attrIds101_index4 = 4;
    public static final int attrIds114_index7 = 7;
    public static final int attrIds130_index35 = 35;
    public static final int attrIds24_index17 = 17;
    /**
     * attrIds31 is {2130969218, 2130969220, 2130969221}, and positions 0 to 2 are all named.
     */
    public static final int attrIds31_index0 = 0;
    public static final int attrIds77_index7 = 7;
    public static final int attrIds101_index5 = 5;
    public static final int attrIds114_index8 = 8;
    public static final int attrIds128_index0 = 0;
    public static final int attrIds130_index36 = 36;
    /**
     * attrIds13 is {2130969343, 2130969344, 2130969345}, three consecutive values, and each
     * position has a constant.
     */
    public static final int attrIds13_index0 = 0;
    public static final int attrIds24_index18 = 18;
    public static final int attrIds31_index1 = 1;
    public static final int attrIds77_index8 = 8;
    public static final int attrIds101_index6 = 6;
    public static final int attrIds114_index9 = 9;
    public static final int attrIds128_index1 = 1;
    public static final int attrIds130_index37 = 37;
    public static final int attrIds13_index1 = 1;
    public static final int attrIds24_index19 = 19;
    public static final int attrIds31_index2 = 2;
    /**
     * attrIds77_index9 reads attrIds77's last entry, 2130969257. attrIds101 holds the same id at
     * position 25, named there by attrIds101_index25.
     */
    public static final int attrIds77_index9 = 9;
    public static final int attrIds101_index7 = 7;
    public static final int attrIds128_index2 = 2;
    public static final int attrIds130_index38 = 38;
    public static final int attrIds13_index2 = 2;
    public static final int attrIds24_index20 = 20;
    public static final int attrIds101_index8 = 8;
    public static final int attrIds128_index3 = 3;
    public static final int attrIds130_index39 = 39;
    /**
     * attrIds32 has two entries, 2130968852 and 2130968855, and both positions are named.
     */
    public static final int attrIds32_index0 = 0;
    public static final int attrIds73_index0 = 0;
    public static final int attrIds101_index9 = 9;
    public static final int attrIds128_index4 = 4;
    public static final int attrIds130_index40 = 40;
    public static final int attrIds32_index1 = 1;
    public static final int attrIds73_index1 = 1;
    public static final int attrIds79_index0 = 0;
    public static final int attrIds101_index10 = 10;
    public static final int attrIds128_index5 = 5;
    /**
     * attrIds130_index41 reads 2130969179. No index constant follows this line; every later field
     * is an array.
     */
    public static final int attrIds130_index41 = 41;

    /**
     * Each attrIdsN array below is built by the class's static initialization, which runs the
     * first time any of these array fields is read and creates all of them together. final fixes
     * only which array a field refers to; an element can still be assigned, and that change is
     * seen by every reader. attrIds1 has 29 entries in ascending order and no index constants.
     */
    public static final int[] attrIds1 = {2130968653, 2130968660, 2130968661, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945,
            2130968946, 2130968984, 2130969014, 2130969015, 2130969048, 2130969175, 2130969182, 2130969190,
            2130969191, 2130969195, 2130969216, 2130969240, 2130969369, 2130969502, 2130969564, 2130969583,
            2130969584, 2130969742, 2130969746, 2130969893, 2130969907};
    /**
     * attrIds2 holds only 16842931, which is also the first entry of attrIds43, attrIds68 and
     * attrIds101.
     */
    public static final int[] attrIds2 = {16842931};
    public static final int[] attrIds3 = {16843071};
    /**
     * attrIds4 has length 0, so a loop over it runs no times and any index throws
     * ArrayIndexOutOfBoundsException. attrIds14 is also empty but is created by its own new
     * expression, so attrIds4 == attrIds14 is false even though neither has entries.
     */
    public static final int[] attrIds4 = new int[0];
    /**
     * attrIds5 matches attrIds1 at positions 0 and 1 only: position 2 is 2130968863 here but
     * 2130968661 in attrIds1. So the two tables cannot share index values past 1.
     */
    public static final int[] attrIds5 = {2130968653, 2130968660, 2130968863, 2130969175, 2130969746, 2130969907};
    public static final int[] attrIds6 = {2130969078, 2130969222};
    public static final int[] attrIds7 = {16842994, 2130968719, 2130968722, 2130969357, 2130969358, 2130969496, 2130969655, 2130969661};
    /**
     * attrIds8 and attrIds121 list the same six values in the same order, but each initializer
     * creates its own array. == therefore treats them as different while java.util.Arrays.equals
     * reports them equal, and a write to one does not change the other.
     */
    public static final int[] attrIds8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * attrIds9 ends with 16843161, the sole entry of attrIds122 and the first entry of attrIds10.
     */
    public static final int[] attrIds9 = {16842960, 16843161};
    public static final int[] attrIds10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] attrIds11 = {16842964, 16843919, 16844096, 2130969048, 2130969079, 2130969347, 2130969348, 2130969703};
    public static final int[] attrIds12 = {2130969694, 2130969695, 2130969699, 2130969700};
    public static final int[] attrIds13 = {2130969343, 2130969344, 2130969345};
    public static final int[] attrIds14 = new int[0];
    public static final int[] attrIds15 = {16843033, 2130969684, 2130969891, 2130969892};
    public static final int[] attrIds16 = {16843074, 2130969887, 2130969888, 2130969889};
    public static final int[] attrIds17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * attrIds18 starts with 16842804, as do attrIds17, attrIds29, attrIds86, attrIds131 and
     * attrIds133, but its other 21 entries follow their own order.
     */
    public static final int[] attrIds18 = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130969027, 2130969028,
            2130969029, 2130969030, 2130969032, 2130969033, 2130969034, 2130969035, 2130969052, 2130969116,
            2130969152, 2130969161, 2130969267, 2130969350, 2130969796, 2130969859};
    /**
     * attrIds19 is in ascending order, with two values below 2130968579 at positions 0 and 1. No
     * constant names any of its positions.
     */
    public static final int[] attrIds19 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968618, 2130968621, 2130968622, 2130968623, 2130968624, 2130968646,
            2130968689, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968724, 2130968725,
            2130968809, 2130968820, 2130968876, 2130968877, 2130968878, 2130968880, 2130968881, 2130968882,
            2130968883, 2130968901, 2130968903, 2130968914, 2130968956, 2130969004, 2130969009, 2130969010,
            2130969017, 2130969022, 2130969039, 2130969040, 2130969044, 2130969045, 2130969047, 2130969190,
            2130969209, 2130969353, 2130969354, 2130969355, 2130969356, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969534, 2130969535,
            2130969536, 2130969563, 2130969565, 2130969591, 2130969593, 2130969594, 2130969595, 2130969622,
            2130969627, 2130969629, 2130969630, 2130969672, 2130969673, 2130969759, 2130969824, 2130969826,
            2130969827, 2130969828, 2130969830, 2130969831, 2130969832, 2130969833, 2130969845, 2130969848,
            2130969910, 2130969911, 2130969913, 2130969914, 2130969961, 2130969976, 2130969977, 2130969978,
            2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985};
    /**
     * Every position of attrIds20 has a constant. attrIds20[attrIds20_index6] reads 2130969192,
     * the first value after the six smaller ones from 2130968654 to 2130968669.
     */
    public static final int[] attrIds20 = {2130968654, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130969192, 2130969193,
            2130969424, 2130969510, 2130969959, 2130969960};
    public static final int[] attrIds21 = {16843065, 2130969180, 2130969217, 2130969440, 2130969647, 2130969649, 2130969922, 2130969925,
            2130969930};
    public static final int[] attrIds22 = {2130968662, 2130969048, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
            2130969102, 2130969183, 2130969434, 2130969501, 2130969524, 2130969526, 2130969527, 2130969605};
    public static final int[] attrIds23 = {16843072, 2130969234};
    /**
     * attrIds24 starts with three smaller values, 16843039, 16843040 and 16843840, so its larger
     * values begin at position 3 with 2130968662. attrIds24_index12 reads 2130969168.
     */
    public static final int[] attrIds24 = {16843039, 16843040, 16843840, 2130968662, 2130968676, 2130968677, 2130968678, 2130968679,
            2130968680, 2130968682, 2130968683, 2130968684, 2130969168, 2130969375, 2130969376, 2130969377,
            2130969524, 2130969526, 2130969527, 2130969530, 2130969634, 2130969642};
    public static final int[] attrIds25 = {2130968628};
    public static final int[] attrIds26 = {2130969590, 2130969645};
    public static final int[] attrIds27 = {16843071, 16843072, 2130968735, 2130968736, 2130968737, 2130968739, 2130968740, 2130968741,
            2130968947, 2130968948, 2130968950, 2130968951, 2130968953};
    public static final int[] attrIds28 = {16843016, 2130968806, 2130968807, 2130968808};
    /**
     * attrIds29 has seven values below 2130968812 at positions 0 to 6, so its larger values start
     * at position 7. attrIds29_index39 reads 2130969651.
     */
    public static final int[] attrIds29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968812, 2130968813,
            2130968817, 2130968818, 2130968821, 2130968822, 2130968823, 2130968825, 2130968826, 2130968827,
            2130968828, 2130968829, 2130968830, 2130968831, 2130968836, 2130968837, 2130968838, 2130968840,
            2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130969064,
            2130969181, 2130969196, 2130969201, 2130969608, 2130969634, 2130969642, 2130969651, 2130969849,
            2130969864};
    public static final int[] attrIds30 = {2130968811, 2130968832, 2130968833, 2130968834, 2130969631, 2130969662, 2130969664};
    public static final int[] attrIds31 = {2130969218, 2130969220, 2130969221};
    public static final int[] attrIds32 = {2130968852, 2130968855};
    public static final int[] attrIds33 = {2130968853, 2130969407, 2130969632};
    public static final int[] attrIds34 = {2130968867, 2130968868, 2130968869, 2130968954, 2130969081, 2130969082, 2130969083, 2130969084,
            2130969085, 2130969086, 2130969087, 2130969088, 2130969095, 2130969163, 2130969428, 2130969617,
            2130969619, 2130969704, 2130969893, 2130969895, 2130969896, 2130969903, 2130969906, 2130969909};
    public static final int[] attrIds35 = {2130969281, 2130969282};
    public static final int[] attrIds36 = {16843173, 16843551, 16844359, 2130968629, 2130969263};
    public static final int[] attrIds37 = {16843015, 2130968716, 2130968726, 2130968727};
    /**
     * attrIds38 and attrIds41 share long runs of values but are not the same table. attrIds38 has
     * 124 entries and attrIds41 has 122, and they already part at position 13, with 16843551 here
     * and 16843189 in attrIds41. Neither array has index constants.
     */
    public static final int[] attrIds38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968636,
            2130968671, 2130968672, 2130968673, 2130968804, 2130968936, 2130968937, 2130969026, 2130969132,
            2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
            2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149,
            2130969150, 2130969171, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
            2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969341, 2130969346, 2130969490, 2130969491, 2130969542, 2130969550, 2130969556,
            2130969585, 2130969586, 2130969587, 2130969933, 2130969935, 2130969937, 2130969966};
    /**
     * attrIds39 begins like attrIds38 with 16842948 but already differs at position 1: 16842965
     * here against 16842960 there.
     */
    public static final int[] attrIds39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968671, 2130968672, 2130968673,
            2130968804, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968933, 2130968936,
            2130968937, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
            2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969171, 2130969275, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969342, 2130969346};
    public static final int[] attrIds40 = {2130968939, 2130969555};
    public static final int[] attrIds41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968635, 2130968636, 2130968671, 2130968672, 2130968673, 2130968804, 2130968932, 2130968936,
            2130968937, 2130969002, 2130969026, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
            2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969171, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969341, 2130969346, 2130969490, 2130969491, 2130969542,
            2130969550, 2130969556, 2130969587, 2130969935, 2130969937};
    public static final int[] attrIds42 = {2130969262, 2130969702};
    public static final int[] attrIds43 = {16842931, 2130969278, 2130969279, 2130969280, 2130969329, 2130969339, 2130969340};
    public static final int[] attrIds44 = {2130968644, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968985,
            2130968986, 2130968987, 2130969436};
    public static final int[] attrIds45 = {2130968642, 2130968643, 2130968670, 2130968875, 2130969031, 2130969167, 2130969671, 2130969872};
    public static final int[] attrIds46 = {2130969048};
    public static final int[] attrIds47 = {2130968866, 2130969048, 2130969089, 2130969181, 2130969651, 2130969656};
    public static final int[] attrIds48 = {2130968674, 2130968675};
    public static final int[] attrIds49 = {16842766, 2130968662, 2130968663, 2130968688, 2130969048, 2130969064, 2130969103, 2130969104,
            2130969181, 2130969194, 2130969427, 2130969581, 2130969608, 2130969634, 2130969642, 2130969651,
            2130969954};
    public static final int[] attrIds50 = {2130968674};
    public static final int[] attrIds51 = {2130969251, 2130969351};
    public static final int[] attrIds52 = {2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159};
    public static final int[] attrIds53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969151, 2130969160, 2130969161, 2130969162,
            2130969942};
    public static final int[] attrIds54 = {16843017, 16843264, 2130969164};
    /**
     * attrIds55 is {16842755, 16842960, 16842961}, and attrIds56 drops the middle value. So
     * position 1 reads 16842960 here but 16842961 in attrIds56.
     */
    public static final int[] attrIds55 = {16842755, 16842960, 16842961};
    public static final int[] attrIds56 = {16842755, 16842961};
    public static final int[] attrIds57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] attrIds58 = {16843173, 16844052};
    public static final int[] attrIds59 = {2130968631, 2130968685, 2130968707, 2130968955, 2130968975, 2130969210, 2130969211, 2130969212,
            2130969213, 2130969522, 2130969610, 2130969611, 2130969613, 2130969968};
    public static final int[] attrIds60 = {2130969375, 2130969376, 2130969377, 2130969524, 2130969526, 2130969527, 2130969530};
    public static final int[] attrIds61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968977, 2130969166, 2130969490, 2130969492, 2130969933, 2130969935,
            2130969937};
    /**
     * attrIds62 and attrIds64 both have 21 entries and match through position 15, then part.
     * Position 16 is 2130969970 here and 2130969969 in attrIds64, and the tails stay one apart
     * from there, ending in 2130969974 here and 2130969973 there.
     */
    public static final int[] attrIds62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968977, 2130969166, 2130969490, 2130969492, 2130969935, 2130969937, 2130969970,
            2130969971, 2130969972, 2130969973, 2130969974};
    public static final int[] attrIds63 = {2130968977, 2130969026, 2130969166, 2130969260, 2130969492, 2130969542, 2130969544, 2130969545,
            2130969546, 2130969547, 2130969665, 2130969935};
    public static final int[] attrIds64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968977, 2130969166, 2130969490, 2130969492, 2130969935, 2130969937, 2130969969,
            2130969970, 2130969971, 2130969972, 2130969973};
    public static final int[] attrIds65 = {2130969166, 2130969492, 2130969493, 2130969494, 2130969512, 2130969514, 2130969515, 2130969939,
            2130969940, 2130969941, 2130969963, 2130969964, 2130969965};
    public static final int[] attrIds66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968671, 2130968672, 2130968673, 2130968804, 2130968936, 2130968937, 2130969171, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969346, 2130969425,
            2130969430, 2130969439, 2130969443};
    public static final int[] attrIds67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969015, 2130969020, 2130969432, 2130969650};
    public static final int[] attrIds68 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrIds69 = {2130969215, 2130969219};
    public static final int[] attrIds70 = {16843436, 16843437};
    public static final int[] attrIds71 = {2130968655, 2130968656, 2130968657, 2130968658};
    public static final int[] attrIds72 = {2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384};
    /**
     * All six positions of attrIds73 have constants, from attrIds73_index0, which reads 16843296,
     * to attrIds73_index5, which reads 2130969660.
     */
    public static final int[] attrIds73 = {16843296, 16843916, 2130969657, 2130969658, 2130969659, 2130969660};
    /**
     * attrIds74 is in ascending order, with six values below 2130968662 at positions 0 to 5.
     * Positions 17 and 18 hold 2130969634 and 2130969642.
     */
    public static final int[] attrIds74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968963,
            2130969048, 2130969195, 2130969197, 2130969198, 2130969199, 2130969202, 2130969203, 2130969608,
            2130969634, 2130969642, 2130969734, 2130969735, 2130969908};
    public static final int[] attrIds75 = {2130968810, 2130969631, 2130969664};
    public static final int[] attrIds76 = {16843277, 2130968990, 2130968991, 2130968992, 2130968993, 2130969508, 2130969592, 2130969986,
            2130969987, 2130969988};
    public static final int[] attrIds77 = {16843191, 16843192, 16843193, 16843194, 2130969232, 2130969244, 2130969245, 2130969252,
            2130969253, 2130969257};
    public static final int[] attrIds78 = {16843237, 2130968738, 2130968812, 2130968814, 2130968815, 2130968816, 2130968817, 2130969608,
            2130969634, 2130969642, 2130969696, 2130969734, 2130969735};
    /**
     * attrIds79_index10 reads the last of attrIds79's eleven entries, 2130969955. An index of 11
     * or more throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIds79 = {16843015, 2130968716, 2130968718, 2130968720, 2130968721, 2130968726, 2130968803, 2130968819,
            2130969068, 2130969074, 2130969955};
    public static final int[] attrIds80 = {2130969697, 2130969698};
    public static final int[] attrIds81 = {2130969016, 2130969018, 2130969019, 2130969021, 2130969268};
    /**
     * Both positions of attrIds82 are named, and its two values also appear in attrIds79 at
     * positions 5 and 10.
     */
    public static final int[] attrIds82 = {2130968726, 2130969955};
    public static final int[] attrIds83 = {2130969634, 2130969642};
    public static final int[] attrIds84 = {2130969875, 2130969876, 2130969877, 2130969926, 2130969927, 2130969928};
    public static final int[] attrIds85 = {16843958, 16844159, 2130969350};
    public static final int[] attrIds86 = {16842804, 16844159, 2130969350};
    public static final int[] attrIds87 = {2130968854, 2130969261};
    public static final int[] attrIds88 = {2130969370, 2130969372, 2130969501, 2130969743, 2130969894};
    public static final int[] attrIds89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrIds90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968630, 2130968940,
            2130969202, 2130969203, 2130969511, 2130969648, 2130969916};
    public static final int[] attrIds91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969580, 2130969736};
    public static final int[] attrIds92 = {2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449};
    public static final int[] attrIds93 = {2130968635, 2130968636, 2130969026, 2130969489, 2130969491, 2130969542, 2130969585, 2130969586,
            2130969587, 2130969935};
    public static final int[] attrIds94 = {2130969513, 2130969516};
    public static final int[] attrIds95 = {2130968639, 2130968976, 2130969275, 2130969450, 2130969490, 2130969652};
    public static final int[] attrIds96 = {2130968994, 2130969276};
    public static final int[] attrIds97 = {2130969793, 2130969794, 2130969795};
    public static final int[] attrIds98 = {16843093, 16843097, 16843173, 2130969374, 2130969634};
    public static final int[] attrIds99 = {2130968662, 2130969048, 2130969230, 2130969231, 2130969236, 2130969237, 2130969241, 2130969242,
            2130969243, 2130969255, 2130969256, 2130969257, 2130969266, 2130969433};
    public static final int[] attrIds100 = {2130969174, 2130969239, 2130969435, 2130969524, 2130969530};
    /**
     * attrIds101 is in ascending order, and its index constants depend on position only. Inserting
     * a value ahead of position 11 moves 2130969233 to 12; attrIds101_index11 then reads a
     * different id, and every later constant for this array falls one short.
     */
    public static final int[] attrIds101 = {16842931, 16842964, 16842973, 16843039, 2130968691, 2130969018, 2130969019, 2130969037,
            2130969048, 2130969174, 2130969231, 2130969233, 2130969235, 2130969236, 2130969237, 2130969238,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969254, 2130969257, 2130969258, 2130969433, 2130969634, 2130969642, 2130969737, 2130969738,
            2130969739, 2130969740, 2130969917};
    public static final int[] attrIds102 = {2130968851, 2130969791};
    public static final int[] attrIds103 = {2130968645, 2130969023, 2130969024, 2130969025, 2130969349, 2130969421, 2130969429, 2130969495,
            2130969506, 2130969518, 2130969609, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683,
            2130969918, 2130969919, 2130969920};
    public static final int[] attrIds104 = {16843126, 16843465, 2130969521};
    public static final int[] attrIds105 = {2130969693};
    public static final int[] attrIds106 = {16842972, 16843551, 2130969317, 2130969490, 2130969966};
    public static final int[] attrIds107 = {2130969407};
    public static final int[] attrIds108 = {2130969441, 2130969958};
    public static final int[] attrIds109 = {2130969523, 2130969529};
    public static final int[] attrIds110 = {16842948, 16842987, 16842993, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
            2130969277, 2130969607, 2130969670, 2130969685};
    public static final int[] attrIds111 = {2130969224};
    public static final int[] attrIds112 = {2130968681};
    public static final int[] attrIds113 = {16842970, 16843039, 16843296, 16843364, 2130968856, 2130968931, 2130968996, 2130969169,
            2130969204, 2130969274, 2130969588, 2130969589, 2130969620, 2130969621, 2130969741, 2130969750,
            2130969967};
    public static final int[] attrIds114 = {2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968964, 2130968965, 2130968966,
            2130968967, 2130968968};
    public static final int[] attrIds115 = {2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130969634,
            2130969642, 2130969734, 2130969735};
    public static final int[] attrIds116 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969172, 2130969173, 2130969264, 2130969265,
            2130969873, 2130969874, 2130969878, 2130969879, 2130969880, 2130969884, 2130969885, 2130969886,
            2130969890, 2130969922, 2130969923, 2130969924, 2130969929};
    public static final int[] attrIds117 = {2130969667, 2130969668, 2130969669};
    /**
     * attrIds118's last two positions, 8 and 9, hold 2130969634 and 2130969642, and both have
     * constants. In attrIds29, attrIds74, attrIds101 and attrIds130 the same pair has none.
     */
    public static final int[] attrIds118 = {16843039, 2130968613, 2130968637, 2130968659, 2130968662, 2130968663, 2130969048, 2130969422,
            2130969634, 2130969642};
    public static final int[] attrIds119 = {16842930, 16843126, 16843131, 16843362, 2130969564};
    public static final int[] attrIds120 = {16842960, 2130968938};
    /**
     * attrIds121 repeats attrIds8 value for value, yet it is a separate array object.
     */
    public static final int[] attrIds121 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrIds122 = {16843161};
    public static final int[] attrIds123 = {2130968997};
    public static final int[] attrIds124 = {16843044, 16843045, 16843074, 2130969654, 2130969678, 2130969755, 2130969756, 2130969760,
            2130969881, 2130969882, 2130969883, 2130969921, 2130969931, 2130969932};
    public static final int[] attrIds125 = {2130969955};
    public static final int[] attrIds126 = {16842754, 16842994, 16843087};
    public static final int[] attrIds127 = {2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770,
            2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778,
            2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969786, 2130969788,
            2130969789, 2130969790};
    /**
     * attrIds128 begins with twelve values below 2130969152. So attrIds128_index12 is the first
     * named position that holds one of its four larger values.
     */
    public static final int[] attrIds128 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969152, 2130969161, 2130969796, 2130969859};
    public static final int[] attrIds129 = {2130969854};
    /**
     * attrIds130 has 67 entries in ascending order, and positions 57 and 58 are the only ones with
     * no constant.
     */
    public static final int[] attrIds130 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968696, 2130968697,
            2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705,
            2130968706, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130969056,
            2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969069, 2130969070, 2130969071,
            2130969072, 2130969073, 2130969075, 2130969076, 2130969080, 2130969176, 2130969177, 2130969178,
            2130969179, 2130969186, 2130969187, 2130969188, 2130969189, 2130969537, 2130969538, 2130969539,
            2130969540, 2130969541, 2130969552, 2130969553, 2130969554, 2130969577, 2130969578, 2130969579,
            2130969634, 2130969642, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969747,
            2130969748, 2130969749};
    public static final int[] attrIds131 = {16842804, 2130969062, 2130969063};
    public static final int[] attrIds132 = {16842927, 16843072, 2130968717, 2130968864, 2130968865, 2130968941, 2130968942, 2130968943,
            2130968944, 2130968945, 2130968946, 2130969369, 2130969371, 2130969423, 2130969433, 2130969499,
            2130969500, 2130969564, 2130969742, 2130969744, 2130969745, 2130969893, 2130969897, 2130969898,
            2130969899, 2130969900, 2130969901, 2130969902, 2130969904, 2130969905};
    public static final int[] attrIds133 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968662};
    public static final int[] attrIds134 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969933};
    public static final int[] attrIds135 = {16842960, 2130968652, 2130968934, 2130968935, 2130969042, 2130969276, 2130969487, 2130969542,
            2130969686, 2130969934, 2130969936};
    public static final int[] attrIds136 = {2130968938, 2130969601, 2130969602, 2130969603, 2130969604};
    public static final int[] attrIds137 = {16842752, 16842970, 2130969525, 2130969528, 2130969869};
    public static final int[] attrIds138 = {16842964, 2130968662, 2130968663};
    /**
     * attrIds139 holds only 16842948. The same value is the first entry of attrIds38, attrIds39,
     * attrIds41, attrIds66 and attrIds110, and position 1 of attrIds67.
     */
    public static final int[] attrIds139 = {16842948};
    /**
     * attrIds140 is the last table. It has three entries and no index constants, so its last
     * entry, 16842995 at position 2, has no name here.
     */
    public static final int[] attrIds140 = {16842960, 16842994, 16842995};
}
