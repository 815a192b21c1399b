/*
 * Holds a fixed table of int data as public static final fields and declares no methods, so any
 * use of it is a plain field read with no setup step and no call order. The first part is a long
 * list of scalar constants with small values from 0 to 66. Read in name order, they form runs that
 * climb by one, and many runs restart at 0, so the same number belongs to many names. The second
 * part is a set of int arrays, each its own object, with values listed in strictly ascending order
 * and no value repeated inside one array. No expression here ties any constant to any array.
 */
package app.resources;

/**
 * The class is abstract and has only static members, so no instance is ever needed to reach the
 * data. With no constructor written, Java supplies a default one; abstract blocks direct
 * instantiation, though a subclass could still be declared. Every field is public, so renaming or
 * removing one breaks each reader at compile time rather than at run time.
 */
public abstract class StyleableIds {

        /**
         * Each scalar here is a constant variable: static, final, primitive and initialised with a
         * literal. Java copies such values into the class files of code that reads them at compile
         * time, so a changed number reaches a reader only after that reader is recompiled; a stale
         * build silently keeps the old value. The same property lets these names serve as switch
         * case labels.
         */
        public final static int ATTR_INDEX_A0 = 8;
        public final static int ATTR_INDEX_A3 = 2;
        public final static int ATTR_INDEX_A4 = 4;
        public final static int ATTR_INDEX_A5 = 7;
        public final static int ATTR_INDEX_A6 = 1;
        /**
         * Read in name order, the names ending in 7 and two ending in 8 form one long run. The
         * lowercase a7 to z7 cover 11 to 36, then A7 continues at 37 and each letter adds one up
         * to T7 at 56. U7 resumes at 59, and a8 and b8 carry the run on to 65 and 66.
         */
        public final static int ATTR_INDEX_A7 = 37;
        public final static int ATTR_INDEX_B0 = 9;
        public final static int ATTR_INDEX_B3 = 3;
        public final static int ATTR_INDEX_B4 = 5;
        public final static int ATTR_INDEX_B5 = 8;
        public final static int ATTR_INDEX_B6 = 2;
        public final static int ATTR_INDEX_B7 = 38;
        public final static int ATTR_INDEX_C0 = 10;
        public final static int ATTR_INDEX_C3 = 4;
        public final static int ATTR_INDEX_C4 = 6;
        public final static int ATTR_INDEX_C5 = 9;
        public final static int ATTR_INDEX_C6 = 3;
        public final static int ATTR_INDEX_C7 = 39;
        public final static int ATTR_INDEX_D0 = 11;
        public final static int ATTR_INDEX_D3 = 5;
        public final static int ATTR_INDEX_D4 = 7;
        public final static int ATTR_INDEX_D6 = 4;
        public final static int ATTR_INDEX_D7 = 40;
        /**
         * ATTR_INDEX_E starts a run E, F, G and onward to P at 11, while ATTR_INDEX_U,
         * ATTR_INDEX_l and ATTR_INDEX_v also hold 0 and start runs of their own. Because values
         * repeat freely, two names with equal values cannot both be case labels in one switch,
         * which Java rejects as duplicate labels. Comparing a number against one name also cannot
         * show which of several equal names a caller meant.
         */
        public final static int ATTR_INDEX_E = 0;
        public final static int ATTR_INDEX_E0 = 12;
        public final static int ATTR_INDEX_E3 = 6;
        public final static int ATTR_INDEX_E4 = 8;
        public final static int ATTR_INDEX_E6 = 5;
        public final static int ATTR_INDEX_E7 = 41;
        public final static int ATTR_INDEX_F = 1;
        public final static int ATTR_INDEX_F0 = 13;
        public final static int ATTR_INDEX_F3 = 7;
        public final static int ATTR_INDEX_F4 = 9;
        public final static int ATTR_INDEX_F6 = 6;
        public final static int ATTR_INDEX_F7 = 42;
        public final static int ATTR_INDEX_G = 2;
        public final static int ATTR_INDEX_G0 = 14;
        public final static int ATTR_INDEX_G3 = 8;
        public final static int ATTR_INDEX_G4 = 10;
        public final static int ATTR_INDEX_G6 = 7;
        public final static int ATTR_INDEX_G7 = 43;
        public final static int ATTR_INDEX_H = 3;
        public final static int ATTR_INDEX_H0 = 15;
        public final static int ATTR_INDEX_H3 = 9;
        public final static int ATTR_INDEX_H4 = 11;
        /**
         * H5 begins a run that climbs by one to O5 at 7. A5 also equals 7, and Y5 and Z5 restart
         * at 0 and 1, so the same small numbers recur under many names with suffix 5.
         */
        public final static int ATTR_INDEX_H5 = 0;
        public final static int ATTR_INDEX_H6 = 8;
        public final static int ATTR_INDEX_H7 = 44;
        public final static int ATTR_INDEX_I = 4;
        public final static int ATTR_INDEX_I0 = 16;
        public final static int ATTR_INDEX_I4 = 12;
        public final static int ATTR_INDEX_I5 = 1;
        public final static int ATTR_INDEX_I6 = 9;
        public final static int ATTR_INDEX_I7 = 45;
        public final static int ATTR_INDEX_J = 5;
        public final static int ATTR_INDEX_J0 = 17;
        public final static int ATTR_INDEX_J4 = 13;
        public final static int ATTR_INDEX_J5 = 2;
        public final static int ATTR_INDEX_J6 = 10;
        public final static int ATTR_INDEX_J7 = 46;
        public final static int ATTR_INDEX_K = 6;
        public final static int ATTR_INDEX_K0 = 18;
        /**
         * K3, L3 and M3 hold 0, 1 and 2, while A3 through H3 run from 2 to 9, so M3 and A3 share
         * the value 2. Uppercase names with suffix 3 thus split into separate runs, and the next
         * free number depends on which run a new name joins.
         */
        public final static int ATTR_INDEX_K3 = 0;
        public final static int ATTR_INDEX_K4 = 14;
        public final static int ATTR_INDEX_K5 = 3;
        /**
         * In this uppercase suffix-6 run, A6 to J6 hold 1 to 10, then K6 jumps to 12 and L6 to 14.
         * Positions 11 and 13 get no name here. The next uppercase names with this suffix, N6 and
         * P6, drop back to 0.
         */
        public final static int ATTR_INDEX_K6 = 12;
        public final static int ATTR_INDEX_K7 = 47;
        public final static int ATTR_INDEX_L = 7;
        public final static int ATTR_INDEX_L0 = 19;
        /**
         * L1 is 0 and M1 is 2, so no name in this run holds 1, and N1, O1 and P1 go on to 5. R1
         * and S1 start again at 0 and 1, and U1 to Z1 run from 0 to 5. As a result, each number
         * from 0 to 5 appears under several suffix-1 names.
         */
        public final static int ATTR_INDEX_L1 = 0;
        public final static int ATTR_INDEX_L3 = 1;
        public final static int ATTR_INDEX_L4 = 15;
        public final static int ATTR_INDEX_L5 = 4;
        public final static int ATTR_INDEX_L6 = 14;
        public final static int ATTR_INDEX_L7 = 48;
        public final static int ATTR_INDEX_M = 8;
        public final static int ATTR_INDEX_M0 = 20;
        public final static int ATTR_INDEX_M1 = 2;
        public final static int ATTR_INDEX_M3 = 2;
        public final static int ATTR_INDEX_M4 = 16;
        public final static int ATTR_INDEX_M5 = 5;
        public final static int ATTR_INDEX_M7 = 49;
        public final static int ATTR_INDEX_N = 9;
        public final static int ATTR_INDEX_N0 = 21;
        public final static int ATTR_INDEX_N1 = 3;
        /**
         * N2, O2 and P2 give 0, 1 and 2, and R2 through Z2 restart at 0 and reach 8. The lowercase
         * a2 to g2 then hold 6 to 12, overlapping the end of the R2 run: X2 and a2 both hold 6,
         * and Z2 and c2 both hold 8.
         */
        public final static int ATTR_INDEX_N2 = 0;
        public final static int ATTR_INDEX_N4 = 17;
        public final static int ATTR_INDEX_N5 = 6;
        /**
         * N6 and P6 both hold 0. Q6 then starts at 1 and the run reaches Z6 at 10, after which a7
         * continues at 11. Counting the suffix-7 and suffix-8 names, this run covers 0 to 66 with
         * 57 and 58 unnamed. That gives 66 names for 65 distinct values, with N6 and P6 as the
         * duplicate pair.
         */
        public final static int ATTR_INDEX_N6 = 0;
        public final static int ATTR_INDEX_N7 = 50;
        public final static int ATTR_INDEX_O = 10;
        public final static int ATTR_INDEX_O0 = 22;
        public final static int ATTR_INDEX_O1 = 4;
        public final static int ATTR_INDEX_O2 = 1;
        public final static int ATTR_INDEX_O4 = 18;
        public final static int ATTR_INDEX_O5 = 7;
        public final static int ATTR_INDEX_O7 = 51;
        public final static int ATTR_INDEX_P = 11;
        public final static int ATTR_INDEX_P0 = 23;
        public final static int ATTR_INDEX_P1 = 5;
        public final static int ATTR_INDEX_P2 = 2;
        public final static int ATTR_INDEX_P3 = 0;
        public final static int ATTR_INDEX_P4 = 19;
        public final static int ATTR_INDEX_P6 = 0;
        public final static int ATTR_INDEX_P7 = 52;
        public final static int ATTR_INDEX_Q0 = 24;
        public final static int ATTR_INDEX_Q3 = 1;
        public final static int ATTR_INDEX_Q4 = 20;
        public final static int ATTR_INDEX_Q6 = 1;
        public final static int ATTR_INDEX_Q7 = 53;
        public final static int ATTR_INDEX_R0 = 25;
        public final static int ATTR_INDEX_R1 = 0;
        public final static int ATTR_INDEX_R2 = 0;
        public final static int ATTR_INDEX_R4 = 21;
        public final static int ATTR_INDEX_R6 = 2;
        public final static int ATTR_INDEX_R7 = 54;
        public final static int ATTR_INDEX_S0 = 26;
        public final static int ATTR_INDEX_S1 = 1;
        public final static int ATTR_INDEX_S2 = 1;
        public final static int ATTR_INDEX_S3 = 0;
        public final static int ATTR_INDEX_S4 = 22;
        public final static int ATTR_INDEX_S6 = 3;
        public final static int ATTR_INDEX_S7 = 55;
        public final static int ATTR_INDEX_T0 = 27;
        public final static int ATTR_INDEX_T2 = 2;
        public final static int ATTR_INDEX_T3 = 1;
        public final static int ATTR_INDEX_T4 = 23;
        public final static int ATTR_INDEX_T6 = 4;
        public final static int ATTR_INDEX_T7 = 56;
        public final static int ATTR_INDEX_U = 0;
        public final static int ATTR_INDEX_U0 = 28;
        public final static int ATTR_INDEX_U1 = 0;
        public final static int ATTR_INDEX_U2 = 3;
        public final static int ATTR_INDEX_U4 = 24;
        public final static int ATTR_INDEX_U6 = 5;
        /**
         * U7 jumps from T7's 56 to 59, and no constant anywhere in the class holds 57 or 58. An
         * array long enough for the largest name, b8 at 66, still has positions 57 and 58, but no
         * name here refers to them.
         */
        public final static int ATTR_INDEX_U7 = 59;
        public final static int ATTR_INDEX_V = 1;
        public final static int ATTR_INDEX_V0 = 29;
        public final static int ATTR_INDEX_V1 = 1;
        public final static int ATTR_INDEX_V2 = 4;
        public final static int ATTR_INDEX_V3 = 0;
        public final static int ATTR_INDEX_V4 = 25;
        public final static int ATTR_INDEX_V6 = 6;
        public final static int ATTR_INDEX_V7 = 60;
        public final static int ATTR_INDEX_W = 2;
        public final static int ATTR_INDEX_W0 = 30;
        public final static int ATTR_INDEX_W1 = 2;
        public final static int ATTR_INDEX_W2 = 5;
        public final static int ATTR_INDEX_W3 = 1;
        public final static int ATTR_INDEX_W4 = 26;
        public final static int ATTR_INDEX_W6 = 7;
        public final static int ATTR_INDEX_W7 = 61;
        public final static int ATTR_INDEX_X = 3;
        public final static int ATTR_INDEX_X0 = 31;
        public final static int ATTR_INDEX_X1 = 3;
        public final static int ATTR_INDEX_X2 = 6;
        public final static int ATTR_INDEX_X3 = 2;
        public final static int ATTR_INDEX_X4 = 27;
        public final static int ATTR_INDEX_X6 = 8;
        public final static int ATTR_INDEX_X7 = 62;
        public final static int ATTR_INDEX_Y = 4;
        public final static int ATTR_INDEX_Y0 = 32;
        public final static int ATTR_INDEX_Y1 = 4;
        public final static int ATTR_INDEX_Y2 = 7;
        /**
         * X4 is 27 and Y4 jumps to 30, leaving 28 and 29 unnamed in this run. The run starts at w4
         * with 0, passes A4 at 4, and ends with a5, b5 and c5 at 32, 33 and 34. It therefore names
         * 33 of the 35 positions from 0 to 34.
         */
        public final static int ATTR_INDEX_Y4 = 30;
        public final static int ATTR_INDEX_Y5 = 0;
        public final static int ATTR_INDEX_Y6 = 9;
        public final static int ATTR_INDEX_Y7 = 63;
        public final static int ATTR_INDEX_Z = 5;
        public final static int ATTR_INDEX_Z0 = 33;
        public final static int ATTR_INDEX_Z1 = 5;
        public final static int ATTR_INDEX_Z2 = 8;
        public final static int ATTR_INDEX_Z3 = 0;
        public final static int ATTR_INDEX_Z4 = 31;
        public final static int ATTR_INDEX_Z5 = 1;
        public final static int ATTR_INDEX_Z6 = 10;
        public final static int ATTR_INDEX_Z7 = 64;
        /**
         * Lowercase a0 opens its own run from 6 up to o0 at 20, unrelated in value to the
         * uppercase A0 run, which starts at 8 after s0 to z0 cover 0 to 7. As a result, a0 and y0
         * both hold 6, and c0 and A0 both hold 8.
         */
        public final static int ATTR_INDEX_a0 = 6;
        /**
         * a1 at 34 follows Z0 at 33, so the names s0 to z0, A0 to Z0, and a1 to g1 climb from 0 to
         * 41 as one sequence. d1 is 37 and e1 is 39, leaving 38 unnamed. The run therefore holds
         * 41 names for the 42 positions from 0 to 41.
         */
        public final static int ATTR_INDEX_a1 = 34;
        public final static int ATTR_INDEX_a2 = 6;
        public final static int ATTR_INDEX_a3 = 9;
        public final static int ATTR_INDEX_a4 = 1;
        public final static int ATTR_INDEX_a5 = 32;
        public final static int ATTR_INDEX_a6 = 2;
        public final static int ATTR_INDEX_a7 = 11;
        /**
         * b8 at 66 is the largest constant in the class. Used as a position, it fits only an array
         * of at least 67 entries. Reading index 66 from a shorter array throws
         * ArrayIndexOutOfBoundsException at run time, since nothing here checks lengths.
         */
        public final static int ATTR_INDEX_a8 = 65;
        public final static int ATTR_INDEX_b0 = 7;
        public final static int ATTR_INDEX_b1 = 35;
        public final static int ATTR_INDEX_b2 = 7;
        public final static int ATTR_INDEX_b3 = 10;
        public final static int ATTR_INDEX_b4 = 2;
        public final static int ATTR_INDEX_b5 = 33;
        public final static int ATTR_INDEX_b6 = 3;
        public final static int ATTR_INDEX_b7 = 12;
        public final static int ATTR_INDEX_b8 = 66;
        public final static int ATTR_INDEX_c0 = 8;
        public final static int ATTR_INDEX_c1 = 36;
        public final static int ATTR_INDEX_c2 = 8;
        public final static int ATTR_INDEX_c3 = 11;
        public final static int ATTR_INDEX_c5 = 34;
        public final static int ATTR_INDEX_c6 = 4;
        public final static int ATTR_INDEX_c7 = 13;
        public final static int ATTR_INDEX_d0 = 9;
        public final static int ATTR_INDEX_d1 = 37;
        public final static int ATTR_INDEX_d2 = 9;
        public final static int ATTR_INDEX_d3 = 12;
        public final static int ATTR_INDEX_d6 = 5;
        public final static int ATTR_INDEX_d7 = 14;
        /**
         * d8, e8 and f8 restart at 0, 1 and 2, while a8 and b8 sit at the top of the long run at
         * 65 and 66. The digit suffix alone does not tell which run a name belongs to.
         */
        public final static int ATTR_INDEX_d8 = 0;
        public final static int ATTR_INDEX_e0 = 10;
        public final static int ATTR_INDEX_e1 = 39;
        public final static int ATTR_INDEX_e2 = 10;
        public final static int ATTR_INDEX_e3 = 13;
        public final static int ATTR_INDEX_e4 = 0;
        public final static int ATTR_INDEX_e6 = 6;
        public final static int ATTR_INDEX_e7 = 15;
        public final static int ATTR_INDEX_e8 = 1;
        public final static int ATTR_INDEX_f0 = 11;
        public final static int ATTR_INDEX_f1 = 40;
        public final static int ATTR_INDEX_f2 = 11;
        public final static int ATTR_INDEX_f3 = 14;
        public final static int ATTR_INDEX_f4 = 1;
        public final static int ATTR_INDEX_f6 = 7;
        public final static int ATTR_INDEX_f7 = 16;
        public final static int ATTR_INDEX_f8 = 2;
        public final static int ATTR_INDEX_g0 = 12;
        public final static int ATTR_INDEX_g1 = 41;
        public final static int ATTR_INDEX_g2 = 12;
        public final static int ATTR_INDEX_g3 = 15;
        public final static int ATTR_INDEX_g4 = 2;
        public final static int ATTR_INDEX_g6 = 8;
        public final static int ATTR_INDEX_g7 = 17;
        public final static int ATTR_INDEX_h0 = 13;
        /**
         * In the run from a2, g2 is 12 and h2 jumps to 15, so 13 and 14 have no name and i2 goes
         * on to 16.
         */
        public final static int ATTR_INDEX_h2 = 15;
        public final static int ATTR_INDEX_h3 = 16;
        public final static int ATTR_INDEX_h4 = 3;
        public final static int ATTR_INDEX_h6 = 9;
        public final static int ATTR_INDEX_h7 = 18;
        public final static int ATTR_INDEX_i0 = 14;
        /**
         * i1 to o1 run from 0 to 6 without a gap. Meanwhile, r1 and s1, and u1, v1 and w1, each
         * restart at 0, so among lowercase suffix-1 names only the i1 run reaches past 2.
         */
        public final static int ATTR_INDEX_i1 = 0;
        public final static int ATTR_INDEX_i2 = 16;
        /**
         * a3 to h3 climb from 9 to 16, then i3 jumps to 19 and j3 reaches 20, leaving 17 and 18
         * unnamed in that run. H3 also equals 9, so a3 and H3 share a number despite belonging to
         * different runs.
         */
        public final static int ATTR_INDEX_i3 = 19;
        public final static int ATTR_INDEX_i4 = 4;
        public final static int ATTR_INDEX_i6 = 10;
        public final static int ATTR_INDEX_i7 = 19;
        public final static int ATTR_INDEX_j0 = 15;
        public final static int ATTR_INDEX_j1 = 1;
        public final static int ATTR_INDEX_j3 = 20;
        public final static int ATTR_INDEX_j5 = 0;
        public final static int ATTR_INDEX_j6 = 11;
        public final static int ATTR_INDEX_j7 = 20;
        public final static int ATTR_INDEX_k0 = 16;
        public final static int ATTR_INDEX_k1 = 2;
        public final static int ATTR_INDEX_k2 = 0;
        public final static int ATTR_INDEX_k6 = 12;
        public final static int ATTR_INDEX_k7 = 21;
        /**
         * l, m, n, o, p, q, r and s hold 0 to 7, and v, w and x start again at 0, 1 and 2.
         * Single-letter names are split into runs in the same way as the digit-suffixed ones.
         */
        public final static int ATTR_INDEX_l = 0;
        public final static int ATTR_INDEX_l0 = 17;
        public final static int ATTR_INDEX_l1 = 3;
        public final static int ATTR_INDEX_l3 = 0;
        public final static int ATTR_INDEX_l6 = 13;
        public final static int ATTR_INDEX_l7 = 22;
        public final static int ATTR_INDEX_m = 1;
        public final static int ATTR_INDEX_m0 = 18;
        public final static int ATTR_INDEX_m1 = 4;
        public final static int ATTR_INDEX_m2 = 0;
        public final static int ATTR_INDEX_m3 = 1;
        public final static int ATTR_INDEX_m6 = 14;
        public final static int ATTR_INDEX_m7 = 23;
        public final static int ATTR_INDEX_n = 2;
        public final static int ATTR_INDEX_n0 = 19;
        public final static int ATTR_INDEX_n1 = 5;
        public final static int ATTR_INDEX_n2 = 1;
        public final static int ATTR_INDEX_n3 = 2;
        public final static int ATTR_INDEX_n6 = 15;
        public final static int ATTR_INDEX_n7 = 24;
        public final static int ATTR_INDEX_o = 3;
        public final static int ATTR_INDEX_o0 = 20;
        public final static int ATTR_INDEX_o1 = 6;
        public final static int ATTR_INDEX_o5 = 0;
        public final static int ATTR_INDEX_o6 = 16;
        public final static int ATTR_INDEX_o7 = 25;
        public final static int ATTR_INDEX_p = 4;
        /**
         * l3, m3 and n3 hold 0, 1 and 2, and p3 and q3 hold 1 and 2, so p3 equals m3 and q3 equals
         * n3. P3 at 0, and the pairs S3 and T3, V3 and W3, restart at 0 and 1 again.
         */
        public final static int ATTR_INDEX_p3 = 1;
        public final static int ATTR_INDEX_p6 = 17;
        public final static int ATTR_INDEX_p7 = 26;
        public final static int ATTR_INDEX_q = 5;
        public final static int ATTR_INDEX_q3 = 2;
        public final static int ATTR_INDEX_q5 = 0;
        public final static int ATTR_INDEX_q6 = 18;
        public final static int ATTR_INDEX_q7 = 27;
        public final static int ATTR_INDEX_r = 6;
        public final static int ATTR_INDEX_r1 = 0;
        public final static int ATTR_INDEX_r2 = 0;
        public final static int ATTR_INDEX_r3 = 3;
        public final static int ATTR_INDEX_r6 = 19;
        public final static int ATTR_INDEX_r7 = 28;
        public final static int ATTR_INDEX_s = 7;
        public final static int ATTR_INDEX_s0 = 0;
        public final static int ATTR_INDEX_s1 = 1;
        public final static int ATTR_INDEX_s2 = 1;
        public final static int ATTR_INDEX_s3 = 4;
        public final static int ATTR_INDEX_s6 = 20;
        public final static int ATTR_INDEX_s7 = 29;
        public final static int ATTR_INDEX_t0 = 1;
        public final static int ATTR_INDEX_t2 = 2;
        /**
         * s3 is 4 and t3 jumps to 6, so 5 has no name in the run that r3 and s3 belong to. u3, v3
         * and w3 then go on to 7, 8 and 9.
         */
        public final static int ATTR_INDEX_t3 = 6;
        /**
         * t5 to z5 hold 0 to 6, and the uppercase A5, B5 and C5 follow at 7, 8 and 9, so in name
         * order this run spans 0 to 9 without a gap. j5, o5 and q5 each hold 0 on their own.
         */
        public final static int ATTR_INDEX_t5 = 0;
        public final static int ATTR_INDEX_t6 = 21;
        public final static int ATTR_INDEX_t7 = 30;
        public final static int ATTR_INDEX_u0 = 2;
        public final static int ATTR_INDEX_u1 = 0;
        public final static int ATTR_INDEX_u3 = 7;
        public final static int ATTR_INDEX_u5 = 1;
        public final static int ATTR_INDEX_u6 = 22;
        public final static int ATTR_INDEX_u7 = 31;
        public final static int ATTR_INDEX_v = 0;
        public final static int ATTR_INDEX_v0 = 3;
        public final static int ATTR_INDEX_v1 = 1;
        public final static int ATTR_INDEX_v3 = 8;
        public final static int ATTR_INDEX_v5 = 2;
        public final static int ATTR_INDEX_v6 = 23;
        public final static int ATTR_INDEX_v7 = 32;
        public final static int ATTR_INDEX_w = 1;
        public final static int ATTR_INDEX_w0 = 4;
        public final static int ATTR_INDEX_w1 = 2;
        public final static int ATTR_INDEX_w3 = 9;
        /**
         * w4, x4, y4 and z4 hold 0 to 3 and lead straight into A4 at 4. The separate run e4 to i4
         * also covers 0 to 4, and a4 and b4 hold 1 and 2. As a result, every number from 0 to 4
         * has at least two suffix-4 names.
         */
        public final static int ATTR_INDEX_w4 = 0;
        public final static int ATTR_INDEX_w5 = 3;
        public final static int ATTR_INDEX_w6 = 24;
        public final static int ATTR_INDEX_w7 = 33;
        public final static int ATTR_INDEX_x = 2;
        public final static int ATTR_INDEX_x0 = 5;
        public final static int ATTR_INDEX_x4 = 1;
        public final static int ATTR_INDEX_x5 = 4;
        public final static int ATTR_INDEX_x6 = 25;
        public final static int ATTR_INDEX_x7 = 34;
        public final static int ATTR_INDEX_y0 = 6;
        public final static int ATTR_INDEX_y3 = 0;
        public final static int ATTR_INDEX_y4 = 2;
        public final static int ATTR_INDEX_y5 = 5;
        public final static int ATTR_INDEX_y7 = 35;
        public final static int ATTR_INDEX_z0 = 7;
        public final static int ATTR_INDEX_z3 = 1;
        public final static int ATTR_INDEX_z4 = 3;
        public final static int ATTR_INDEX_z5 = 6;
        public final static int ATTR_INDEX_z6 = 0;
        public final static int ATTR_INDEX_z7 = 36;

        /**
         * Each array field is final only as a reference: the field always points to the same
         * array, but any code that can see it can overwrite its elements. Such a write is seen by
         * every other reader, since they all share one object. STYLEABLE_a holds 29 values, so its
         * valid positions are 0 to 28. Because each array is strictly ascending,
         * java.util.Arrays.binarySearch finds the position of any value present without sorting
         * first.
         */
        public final static int[] STYLEABLE_a = new int[]{
                2130968649, 2130968656, 2130968657, 2130968858, 2130968859, 2130968860,
                2130968861, 2130968862, 2130968863, 2130968901, 2130968926, 2130968927,
                2130968963, 2130969076, 2130969083, 2130969089, 2130969090, 2130969094,
                2130969115, 2130969138, 2130969272, 2130969376, 2130969432, 2130969452,
                2130969453, 2130969589, 2130969593, 2130969727, 2130969740,};
        /**
         * STYLEABLE_b holds the single value 16842931, so position 0 is its one valid index. The
         * same value opens STYLEABLE_G1, STYLEABLE_v4 and STYLEABLE_H2, each a separate array.
         */
        public final static int[] STYLEABLE_b = new int[]{16842931};
        /**
         * The single value 16842931 is absent here; instead 16843071 sits at position 0 of this
         * array and also at position 0 of STYLEABLE_q0 and position 3 of STYLEABLE_O6.
         */
        public final static int[] STYLEABLE_c = new int[]{16843071};
        /**
         * STYLEABLE_d has length 0, so every index fails on it, including 0, and a loop over it
         * runs no iterations. It is still a distinct non-null object, so reading its length works.
         */
        public final static int[] STYLEABLE_d = new int[]{};
        /**
         * STYLEABLE_e shares its first two values with STYLEABLE_a, but its third value,
         * 2130968794, does not occur in STYLEABLE_a. Later shared values therefore sit at
         * different positions: 2130969076 is at 3 here and 13 in STYLEABLE_a, and 2130969740 is at
         * 5 here and 28 there.
         */
        public final static int[] STYLEABLE_e = new int[]{
                2130968649, 2130968656, 2130968794, 2130969076, 2130969593, 2130969740,};
        public final static int[] STYLEABLE_f = new int[]{2130968989, 2130969121};
        public final static int[] STYLEABLE_g = new int[]{
                16842994, 2130968710, 2130968711, 2130969261, 2130969262, 2130969372,
                2130969536, 2130969540,};
        /**
         * STYLEABLE_h and STYLEABLE_R5 list the same six values in the same order, but each
         * initialiser creates its own array. So STYLEABLE_h == STYLEABLE_R5 is false while
         * java.util.Arrays.equals on them is true, and writing into one leaves the other
         * unchanged.
         */
        public final static int[] STYLEABLE_h = new int[]{
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public final static int[] STYLEABLE_i = new int[]{16842960, 16843161};
        public final static int[] STYLEABLE_j = new int[]{
                16843161, 16843849, 16843850, 16843851};
        public final static int[] STYLEABLE_k = new int[]{
                16842964, 16843919, 16844096, 2130968963, 2130968990, 2130969251,
                2130969252, 2130969579,};
        /**
         * Java allows a trailing comma before the closing brace of an array initialiser, and it
         * adds no element, so this array has four entries, not five. The same holds for every
         * initialiser here that ends with a comma.
         */
        public final static int[] STYLEABLE_t = new int[]{
                2130969573, 2130969574, 2130969576, 2130969577,};
        public final static int[] STYLEABLE_u = new int[]{
                2130969246, 2130969247, 2130969248,};
        public final static int[] STYLEABLE_y = new int[]{
                16843033, 2130969564, 2130969725, 2130969726,};
        public final static int[] STYLEABLE_z = new int[]{
                16843074, 2130969721, 2130969722, 2130969723,};
        /**
         * 16842804 opens STYLEABLE_A, STYLEABLE_B, STYLEABLE_r0, STYLEABLE_Y3, STYLEABLE_c8 and
         * STYLEABLE_h8, in each case at position 0. It is smaller than every other value in those
         * arrays, and ascending order puts the smallest value first.
         */
        public final static int[] STYLEABLE_A = new int[]{
                16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667,};
        /**
         * STYLEABLE_B holds 22 values, so positions run from 0 to 21. Only position 0 has a value
         * below two thousand million; the other 21 follow in ascending order.
         */
        public final static int[] STYLEABLE_B = new int[]{
                16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647,
                2130968942, 2130968943, 2130968944, 2130968945, 2130968947, 2130968948,
                2130968949, 2130968950, 2130968967, 2130969021, 2130969054, 2130969063,
                2130969166, 2130969254, 2130969641, 2130969697,};
        /**
         * STYLEABLE_C holds 127 values, positions 0 to 126. A position cannot be found by
         * subtracting the first large value. For example, 2130968592 sits at 15, not at 2130968592
         * − 2130968578 + 2 = 16, because 2130968591 is absent. The largest entry, 2130969804, is
         * about 16.5 million below Integer.MAX_VALUE of 2,147,483,647, so every literal fits in
         * int without wrapping.
         */
        public final static int[] STYLEABLE_C = new int[]{
                16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
                2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
                2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594,
                2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
                2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
                2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968618,
                2130968619, 2130968620, 2130968621, 2130968642, 2130968685, 2130968703,
                2130968704, 2130968705, 2130968706, 2130968707, 2130968713, 2130968714,
                2130968741, 2130968751, 2130968807, 2130968808, 2130968809, 2130968811,
                2130968812, 2130968813, 2130968814, 2130968832, 2130968834, 2130968845,
                2130968873, 2130968917, 2130968922, 2130968923, 2130968932, 2130968937,
                2130968954, 2130968955, 2130968959, 2130968960, 2130968962, 2130969089,
                2130969108, 2130969257, 2130969258, 2130969259, 2130969260, 2130969263,
                2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
                2130969270, 2130969271, 2130969406, 2130969407, 2130969408, 2130969431,
                2130969433, 2130969478, 2130969480, 2130969481, 2130969482, 2130969506,
                2130969511, 2130969513, 2130969514, 2130969551, 2130969552, 2130969605,
                2130969664, 2130969666, 2130969667, 2130969668, 2130969670, 2130969671,
                2130969672, 2130969673, 2130969685, 2130969686, 2130969742, 2130969743,
                2130969745, 2130969746, 2130969780, 2130969795, 2130969796, 2130969797,
                2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803,
                2130969804,};
        public final static int[] STYLEABLE_D = new int[]{
                2130968650, 2130968660, 2130968661, 2130968663, 2130968664, 2130968665,
                2130969091, 2130969092, 2130969320, 2130969383, 2130969778, 2130969779,};
        public final static int[] STYLEABLE_Q = new int[]{
                16843065, 2130969081, 2130969116, 2130969333, 2130969525, 2130969527,
                2130969754, 2130969757, 2130969759,};
        /**
         * STYLEABLE_R has 2130968658 at position 0 and 2130968963 at position 1. The same
         * 2130968963 sits at position 12 of STYLEABLE_a, 3 of STYLEABLE_k and 4 of STYLEABLE_T1,
         * so the position a value has in one array says nothing about its position in another.
         */
        public final static int[] STYLEABLE_R = new int[]{
                2130968658, 2130968963, 2130969007, 2130969008, 2130969009, 2130969010,
                2130969011, 2130969084, 2130969375, 2130969399, 2130969401, 2130969402,};
        public final static int[] STYLEABLE_S = new int[]{16843072, 2130969132};
        /**
         * STYLEABLE_T contains all seven values of STYLEABLE_z2, from 2130969277 to 2130969405, at
         * consecutive positions 13 to 19. For these values, position n in STYLEABLE_z2 matches
         * position n + 13 here.
         */
        public final static int[] STYLEABLE_T = new int[]{
                16843039, 16843040, 16843840, 2130968658, 2130968672, 2130968673,
                2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680,
                2130969070, 2130969277, 2130969278, 2130969279, 2130969399, 2130969401,
                2130969402, 2130969405, 2130969518, 2130969521,};
        public final static int[] STYLEABLE_p0 = new int[]{2130968627};
        public final static int[] STYLEABLE_q0 = new int[]{
                16843071, 16843072, 2130968717, 2130968718, 2130968719, 2130968721,
                2130968722, 2130968723, 2130968864, 2130968865, 2130968867, 2130968868,
                2130968870,};
        /**
         * STYLEABLE_r0 holds 42 values, positions 0 to 41. The first seven are the smaller values,
         * from 16842804 to 16843237, and the remaining 35 lie between 2130968744 and 2130969702.
         */
        public final static int[] STYLEABLE_r0 = new int[]{
                16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
                2130968744, 2130968745, 2130968749, 2130968750, 2130968752, 2130968753,
                2130968754, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760,
                2130968761, 2130968762, 2130968767, 2130968768, 2130968769, 2130968771,
                2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792,
                2130968793, 2130968979, 2130969082, 2130969095, 2130969100, 2130969493,
                2130969518, 2130969521, 2130969532, 2130969687, 2130969702,};
        /**
         * STYLEABLE_h1 and STYLEABLE_k3 share 2130969515 and 2130969543, but h1 also has
         * 2130969541 between them. So those two values sit at positions 4 and 6 in h1 and at
         * positions 1 and 2 in k3.
         */
        public final static int[] STYLEABLE_h1 = new int[]{
                2130968743, 2130968763, 2130968764, 2130968765, 2130969515, 2130969541,
                2130969543,};
        public final static int[] STYLEABLE_p1 = new int[]{
                2130969117, 2130969119, 2130969120,};
        public final static int[] STYLEABLE_q1 = new int[]{
                2130968783, 2130968786,};
        public final static int[] STYLEABLE_t1 = new int[]{
                2130968784, 2130969308, 2130969516,};
        public final static int[] STYLEABLE_x1 = new int[]{
                2130968798, 2130968799, 2130968800, 2130968871, 2130968992, 2130968993,
                2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999,
                2130969006, 2130969065, 2130969324, 2130969501, 2130969503, 2130969580,
                2130969727, 2130969729, 2130969730, 2130969737, 2130969741,};
        public final static int[] STYLEABLE_y1 = new int[]{2130969176, 2130969177,};
        public final static int[] STYLEABLE_z1 = new int[]{
                16843173, 16843551, 16844359, 2130968628, 2130969162,};
        public final static int[] STYLEABLE_A1 = new int[]{
                16843015, 2130968708, 2130968715, 2130968716,};
        /**
         * STYLEABLE_B1, STYLEABLE_C1, STYLEABLE_E1 and STYLEABLE_F2 repeat largely shared
         * stretches in the range 2130969178 to 2130969223, but each is a separate literal. Adding,
         * removing or reordering a value in one leaves the others as they are. Any position that
         * matches across them must therefore be checked array by array.
         */
        public final static int[] STYLEABLE_B1 = new int[]{
                16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
                16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
                16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632,
                2130968633, 2130968667, 2130968668, 2130968669, 2130968736, 2130968853,
                2130968854, 2130968941, 2130969034, 2130969035, 2130969036, 2130969037,
                2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043,
                2130969044, 2130969045, 2130969046, 2130969048, 2130969049, 2130969050,
                2130969051, 2130969052, 2130969072, 2130969178, 2130969179, 2130969180,
                2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
                2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
                2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
                2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
                2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
                2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
                2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
                2130969223, 2130969225, 2130969226, 2130969230, 2130969231, 2130969232,
                2130969233, 2130969234, 2130969235, 2130969236, 2130969239, 2130969250,
                2130969366, 2130969367, 2130969414, 2130969423, 2130969429, 2130969472,
                2130969473, 2130969474, 2130969762, 2130969764, 2130969766, 2130969785,};
        /**
         * 16842948 opens this array as well as STYLEABLE_B1, STYLEABLE_E1, STYLEABLE_F2,
         * STYLEABLE_m5 and STYLEABLE_n8. Unlike B1 and E1, this array also holds 16842965 to
         * 16842969 near its start, which shifts every later shared value to a different position.
         */
        public final static int[] STYLEABLE_C1 = new int[]{
                16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
                16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
                16843702, 16843840, 16844091, 16844092, 2130968667, 2130968668,
                2130968669, 2130968736, 2130968775, 2130968776, 2130968777, 2130968778,
                2130968779, 2130968850, 2130968853, 2130968854, 2130969034, 2130969035,
                2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041,
                2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969048,
                2130969049, 2130969050, 2130969051, 2130969052, 2130969072, 2130969169,
                2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
                2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
                2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
                2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201,
                2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
                2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
                2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
                2130969220, 2130969221, 2130969222, 2130969223, 2130969225, 2130969226,
                2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
                2130969236, 2130969239, 2130969244, 2130969250,};
        public final static int[] STYLEABLE_D1 = new int[]{2130968856, 2130969428};
        /**
         * STYLEABLE_E1 has 16843189 and 16843190, which STYLEABLE_B1 lacks, so 2130968632 is at
         * position 29 here but at 27 in B1. E1 also omits 2130969196 and 2130969219, which B1
         * includes, so positions shift again further along.
         */
        public final static int[] STYLEABLE_E1 = new int[]{
                16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
                16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
                16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130968632, 2130968633, 2130968667, 2130968668, 2130968669,
                2130968736, 2130968849, 2130968853, 2130968854, 2130968916, 2130968941,
                2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039,
                2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045,
                2130969046, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052,
                2130969072, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
                2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188,
                2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
                2130969195, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201,
                2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
                2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
                2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969220,
                2130969221, 2130969222, 2130969223, 2130969225, 2130969226, 2130969230,
                2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
                2130969239, 2130969250, 2130969366, 2130969367, 2130969414, 2130969423,
                2130969429, 2130969474, 2130969764, 2130969766,};
        public final static int[] STYLEABLE_F1 = new int[]{2130969161, 2130969578};
        public final static int[] STYLEABLE_G1 = new int[]{
                16842931, 2130969173, 2130969174, 2130969175, 2130969224, 2130969237,
                2130969238,};
        public final static int[] STYLEABLE_H1 = new int[]{
                2130968640, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899,
                2130968900, 2130968902, 2130968903, 2130968904, 2130969330,};
        public final static int[] STYLEABLE_I1 = new int[]{
                2130968638, 2130968639, 2130968666, 2130968806, 2130968946, 2130969069,
                2130969550, 2130969709,};
        public final static int[] STYLEABLE_J1 = new int[]{2130968963};
        public final static int[] STYLEABLE_K1 = new int[]{
                2130968797, 2130968963, 2130969000, 2130969082, 2130969532, 2130969537,};
        public final static int[] STYLEABLE_Q1 = new int[]{
                2130968670, 2130968671,};
        public final static int[] STYLEABLE_T1 = new int[]{
                16842766, 2130968658, 2130968659, 2130968684, 2130968963, 2130968979,
                2130969012, 2130969013, 2130969082, 2130969093, 2130969322, 2130969450,
                2130969493, 2130969518, 2130969521, 2130969532, 2130969774,};
        /**
         * STYLEABLE_j2 holds just 2130968670, which is also position 0 of STYLEABLE_Q1. Because
         * each is its own array, changing Q1's first element leaves j2 unchanged.
         */
        public final static int[] STYLEABLE_j2 = new int[]{2130968670};
        public final static int[] STYLEABLE_l2 = new int[]{2130969149, 2130969255};
        public final static int[] STYLEABLE_o2 = new int[]{
                2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060,
                2130969061,};
        public final static int[] STYLEABLE_p2 = new int[]{
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969053, 2130969062,
                2130969063, 2130969064, 2130969771,};
        public final static int[] STYLEABLE_q2 = new int[]{
                16843017, 16843264, 2130969066,};
        public final static int[] STYLEABLE_u2 = new int[]{
                16842755, 16842960, 16842961,};
        /**
         * STYLEABLE_v2 is STYLEABLE_u2 without its middle value 16842960, so 16842961 sits at
         * position 1 here but at position 2 in u2.
         */
        public final static int[] STYLEABLE_v2 = new int[]{16842755, 16842961,};
        public final static int[] STYLEABLE_w2 = new int[]{
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051,};
        public final static int[] STYLEABLE_x2 = new int[]{16843173, 16844052,};
        public final static int[] STYLEABLE_y2 = new int[]{
                2130968630, 2130968681, 2130968702, 2130968872, 2130968892, 2130969109,
                2130969110, 2130969111, 2130969112, 2130969397, 2130969495, 2130969496,
                2130969497, 2130969787,};
        public final static int[] STYLEABLE_z2 = new int[]{
                2130969277, 2130969278, 2130969279, 2130969399, 2130969401, 2130969402,
                2130969405,};
        public final static int[] STYLEABLE_A2 = new int[]{
                16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
                16843558, 16843559, 16843560, 16843770, 16843840, 2130968894, 2130969068,
                2130969366, 2130969368, 2130969762, 2130969764, 2130969766,};
        /**
         * STYLEABLE_B2 and STYLEABLE_D2 both hold 21 values and agree at positions 0 to 15. At
         * positions 16 to 20, B2 holds 2130969789 to 2130969793 and D2 holds 2130969788 to
         * 2130969792, so each D2 value there is one less than B2's.
         */
        public final static int[] STYLEABLE_B2 = new int[]{
                16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968894, 2130969068, 2130969366,
                2130969368, 2130969764, 2130969766, 2130969789, 2130969790, 2130969791,
                2130969792, 2130969793,};
        public final static int[] STYLEABLE_C2 = new int[]{
                2130968894, 2130968941, 2130969068, 2130969159, 2130969368, 2130969414,
                2130969417, 2130969418, 2130969419, 2130969420, 2130969544, 2130969764,};
        public final static int[] STYLEABLE_D2 = new int[]{
                16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968894, 2130969068, 2130969366,
                2130969368, 2130969764, 2130969766, 2130969788, 2130969789, 2130969790,
                2130969791, 2130969792,};
        public final static int[] STYLEABLE_E2 = new int[]{
                2130969068, 2130969368, 2130969369, 2130969370, 2130969385, 2130969387,
                2130969388, 2130969768, 2130969769, 2130969770, 2130969782, 2130969783,
                2130969784,};
        public final static int[] STYLEABLE_F2 = new int[]{
                16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843701, 16843702, 2130968667, 2130968668, 2130968669, 2130968736,
                2130968853, 2130968854, 2130969072, 2130969178, 2130969179, 2130969180,
                2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
                2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
                2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
                2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
                2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
                2130969211, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
                2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
                2130969225, 2130969226, 2130969230, 2130969231, 2130969232, 2130969233,
                2130969234, 2130969235, 2130969236, 2130969239, 2130969250, 2130969321,
                2130969326, 2130969332, 2130969336,};
        public final static int[] STYLEABLE_G2 = new int[]{
                16842927, 16842948, 16843046, 16843047, 16843048, 2130968927, 2130968935,
                2130969327, 2130969531,};
        public final static int[] STYLEABLE_H2 = new int[]{
                16842931, 16842996, 16842997, 16843137,};
        public final static int[] STYLEABLE_I2 = new int[]{2130969114, 2130969118,};
        public final static int[] STYLEABLE_J2 = new int[]{16843436, 16843437,};
        public final static int[] STYLEABLE_K2 = new int[]{
                2130968651, 2130968652, 2130968653, 2130968654,};
        public final static int[] STYLEABLE_L2 = new int[]{
                2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,};
        public final static int[] STYLEABLE_M2 = new int[]{16843296, 2130969538, 2130969539,};
        public final static int[] STYLEABLE_Q2 = new int[]{
                16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968658,
                2130968659, 2130968880, 2130968963, 2130969094, 2130969096, 2130969097,
                2130969098, 2130969101, 2130969102, 2130969493, 2130969518, 2130969521,
                2130969581, 2130969582,};
        public final static int[] STYLEABLE_k3 = new int[]{2130968742, 2130969515, 2130969543,};
        public final static int[] STYLEABLE_o3 = new int[]{
                16843277, 2130968905, 2130968906, 2130968907, 2130968908, 2130969382,
                2130969479, 2130969809, 2130969810, 2130969811,};
        public final static int[] STYLEABLE_x3 = new int[]{
                16843191, 16843192, 16843193, 16843194, 2130969130, 2130969142, 2130969143,
                2130969150, 2130969151, 2130969155,};
        public final static int[] STYLEABLE_I3 = new int[]{
                16843237, 2130968720, 2130968744, 2130968746, 2130968747, 2130968748,
                2130968749, 2130969493, 2130969518, 2130969521, 2130969575, 2130969581,
                2130969582,};
        /**
         * STYLEABLE_J3, STYLEABLE_O3 and STYLEABLE_V5 all hold 2130969775, at positions 2, 1 and 0
         * respectively, because J3 has two smaller values before it, O3 one and V5 none.
         */
        public final static int[] STYLEABLE_J3 = new int[]{
                2130968715, 2130968735, 2130969775,};
        public final static int[] STYLEABLE_N3 = new int[]{
                2130968928, 2130968933, 2130968934, 2130968936, 2130969167,};
        public final static int[] STYLEABLE_O3 = new int[]{2130968715, 2130969775,};
        /**
         * The pair 2130969518 and 2130969521 held here also appears, adjacent and in this order,
         * in STYLEABLE_T, STYLEABLE_r0, STYLEABLE_T1, STYLEABLE_Q2, STYLEABLE_I3, STYLEABLE_D5,
         * STYLEABLE_v4 and STYLEABLE_O6, each time as a separate copy.
         */
        public final static int[] STYLEABLE_R3 = new int[]{2130969518, 2130969521,};
        /**
         * STYLEABLE_U3 and STYLEABLE_Y3 differ only at position 0, where U3 has 16843958 and Y3
         * has 16842804. Positions 1 and 2 hold the same two values in both.
         */
        public final static int[] STYLEABLE_U3 = new int[]{
                16843958, 16844159, 2130969254,};
        public final static int[] STYLEABLE_Y3 = new int[]{
                16842804, 16844159, 2130969254,};
        public final static int[] STYLEABLE_c4 = new int[]{2130968785, 2130969160,};
        public final static int[] STYLEABLE_d4 = new int[]{
                2130969273, 2130969275, 2130969375, 2130969590, 2130969728,};
        /**
         * Five of STYLEABLE_j4's six values reappear in STYLEABLE_k4; 16843232 does not. The
         * shared ones sit at different positions, for example 16843156 at 2 here and at 4 in k4.
         */
        public final static int[] STYLEABLE_j4 = new int[]{
                16842766, 16842960, 16843156, 16843230, 16843231, 16843232,};
        public final static int[] STYLEABLE_k4 = new int[]{
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
                16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591,
                2130968611, 2130968613, 2130968629, 2130968857, 2130969101, 2130969102,
                2130969384, 2130969526, 2130969748,};
        public final static int[] STYLEABLE_l4 = new int[]{
                16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                2130969449, 2130969583,};
        public final static int[] STYLEABLE_m4 = new int[]{
                2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,};
        public final static int[] STYLEABLE_n4 = new int[]{
                2130968632, 2130968633, 2130968941, 2130969365, 2130969367, 2130969414,
                2130969472, 2130969473, 2130969474, 2130969764,};
        public final static int[] STYLEABLE_o4 = new int[]{2130969386, 2130969389,};
        public final static int[] STYLEABLE_p4 = new int[]{
                2130968636, 2130968893, 2130969169, 2130969343, 2130969366, 2130969533,};
        public final static int[] STYLEABLE_q4 = new int[]{2130968909, 2130969170,};
        public final static int[] STYLEABLE_r4 = new int[]{
                2130969638, 2130969639, 2130969640,};
        public final static int[] STYLEABLE_s4 = new int[]{
                16843093, 16843097, 16843173, 2130969276, 2130969518,};
        public final static int[] STYLEABLE_t4 = new int[]{
                2130968658, 2130968963, 2130969128, 2130969129, 2130969134, 2130969135,
                2130969139, 2130969140, 2130969141, 2130969153, 2130969154, 2130969155,
                2130969165, 2130969328,};
        public final static int[] STYLEABLE_u4 = new int[]{
                2130969075, 2130969137, 2130969329, 2130969399, 2130969405,};
        /**
         * STYLEABLE_v4 holds 35 values, positions 0 to 34. The value 2130969155 sits at position
         * 25 here, at position 11 in STYLEABLE_t4 and at position 9 in STYLEABLE_x3.
         */
        public final static int[] STYLEABLE_v4 = new int[]{
                16842931, 16842964, 16842973, 16843039, 2130968687, 2130968933,
                2130968934, 2130968952, 2130968963, 2130969075, 2130969129, 2130969131,
                2130969133, 2130969134, 2130969135, 2130969136, 2130969141, 2130969142,
                2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
                2130969152, 2130969155, 2130969156, 2130969328, 2130969518, 2130969521,
                2130969584, 2130969585, 2130969586, 2130969587, 2130969749,};
        public final static int[] STYLEABLE_d5 = new int[]{2130968782, 2130969637,};
        public final static int[] STYLEABLE_e5 = new int[]{
                2130968641, 2130968938, 2130968939, 2130968940, 2130969253, 2130969317,
                2130969325, 2130969371, 2130969380, 2130969391, 2130969494, 2130969559,
                2130969560, 2130969561, 2130969562, 2130969563, 2130969750, 2130969751,
                2130969752,};
        public final static int[] STYLEABLE_f5 = new int[]{
                16843126, 16843465, 2130969396,};
        public final static int[] STYLEABLE_g5 = new int[]{2130969572};
        public final static int[] STYLEABLE_h5 = new int[]{
                16842972, 16843551, 2130969212, 2130969366, 2130969785,};
        /**
         * STYLEABLE_i5 has one element despite the trailing comma. Its value 2130969308 also sits
         * at position 1 of STYLEABLE_t1.
         */
        public final static int[] STYLEABLE_i5 = new int[]{2130969308,};
        public final static int[] STYLEABLE_k5 = new int[]{2130969334, 2130969777,};
        public final static int[] STYLEABLE_l5 = new int[]{2130969398, 2130969404,};
        public final static int[] STYLEABLE_m5 = new int[]{
                16842948, 16842987, 16842993, 2130969014, 2130969015, 2130969016,
                2130969017, 2130969018, 2130969171, 2130969492, 2130969549, 2130969565,};
        public final static int[] STYLEABLE_n5 = new int[]{2130969123,};
        public final static int[] STYLEABLE_p5 = new int[]{2130968677,};
        public final static int[] STYLEABLE_r5 = new int[]{
                16842970, 16843039, 16843296, 16843364, 2130968787, 2130968848, 2130968910,
                2130969071, 2130969103, 2130969168, 2130969475, 2130969476, 2130969504,
                2130969505, 2130969588, 2130969597, 2130969786,};
        public final static int[] STYLEABLE_s5 = new int[]{
                2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968881,
                2130968882, 2130968883, 2130968884, 2130968885,};
        /**
         * STYLEABLE_D5 holds 2130968864 to 2130968870 without a gap, while STYLEABLE_q0 covers the
         * same range without 2130968866 and 2130968869. As a result, 2130968870 sits at position 6
         * here and at position 12 in q0.
         */
        public final static int[] STYLEABLE_D5 = new int[]{
                2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869,
                2130968870, 2130969518, 2130969521, 2130969581, 2130969582,};
        public final static int[] STYLEABLE_E5 = new int[]{
                16842766, 16842788, 16843078, 16843486, 16843487, 2130969073, 2130969074,
                2130969163, 2130969164, 2130969710, 2130969711, 2130969712, 2130969713,
                2130969714, 2130969718, 2130969719, 2130969720, 2130969724, 2130969754,
                2130969755, 2130969756, 2130969758,};
        public final static int[] STYLEABLE_F5 = new int[]{
                2130969546, 2130969547, 2130969548,};
        public final static int[] STYLEABLE_G5 = new int[]{
                16843039, 2130968612, 2130968634, 2130968655, 2130968658, 2130968659,
                2130968963, 2130969318,};
        public final static int[] STYLEABLE_P5 = new int[]{
                16842930, 16843126, 16843131, 16843362, 2130969432,};
        public final static int[] STYLEABLE_Q5 = new int[]{16842960, 2130968855,};
        public final static int[] STYLEABLE_R5 = new int[]{
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533,};
        public final static int[] STYLEABLE_S5 = new int[]{16843161};
        public final static int[] STYLEABLE_T5 = new int[]{2130968911};
        public final static int[] STYLEABLE_U5 = new int[]{
                16843044, 16843045, 16843074, 2130969535, 2130969558, 2130969601,
                2130969602, 2130969606, 2130969715, 2130969716, 2130969717, 2130969753,
                2130969760, 2130969761,};
        public final static int[] STYLEABLE_V5 = new int[]{2130969775};
        public final static int[] STYLEABLE_W5 = new int[]{
                16842754, 16842994, 16843087,};
        /**
         * STYLEABLE_X5 holds 26 values from 2130969609 to 2130969636, with 2130969631 and
         * 2130969633 absent. Up to position 21 (2130969630), position equals value minus
         * 2130969609. After that the offset slips by one at each gap, so 2130969632 is at 22 and
         * 2130969634 is at 23.
         */
        public final static int[] STYLEABLE_X5 = new int[]{
                2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614,
                2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
                2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626,
                2130969627, 2130969628, 2130969629, 2130969630, 2130969632, 2130969634,
                2130969635, 2130969636,};
        public final static int[] STYLEABLE_y6 = new int[]{
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843692, 16844165, 2130969054, 2130969063,
                2130969641, 2130969697,};
        public final static int[] STYLEABLE_M6 = new int[]{2130969692};
        /**
         * STYLEABLE_O6 holds 67 values, positions 0 to 66, the same span as 0 up to the largest
         * index constant, b8 at 66. Its first seven values are the smaller ones and the remaining
         * 60 are the larger ones.
         */
        public final static int[] STYLEABLE_O6 = new int[]{
                16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
                2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696,
                2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968886,
                2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968971,
                2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968982,
                2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988,
                2130968991, 2130969077, 2130969078, 2130969079, 2130969080, 2130969085,
                2130969086, 2130969087, 2130969088, 2130969409, 2130969410, 2130969411,
                2130969412, 2130969413, 2130969425, 2130969426, 2130969427, 2130969446,
                2130969447, 2130969448, 2130969518, 2130969521, 2130969567, 2130969568,
                2130969569, 2130969570, 2130969571, 2130969594, 2130969595, 2130969596,};
        public final static int[] STYLEABLE_c8 = new int[]{
                16842804, 2130968977, 2130968978,};
        /**
         * STYLEABLE_g8 holds 30 values, positions 0 to 29. It shares 2130968858 to 2130968863 with
         * STYLEABLE_a, where they sit at positions 3 to 8; here they sit at 5 to 10.
         */
        public final static int[] STYLEABLE_g8 = new int[]{
                16842927, 16843072, 2130968709, 2130968795, 2130968796, 2130968858,
                2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130969272,
                2130969274, 2130969319, 2130969328, 2130969373, 2130969374, 2130969432,
                2130969589, 2130969591, 2130969592, 2130969727, 2130969731, 2130969732,
                2130969733, 2130969734, 2130969735, 2130969736, 2130969738, 2130969739,};
        public final static int[] STYLEABLE_h8 = new int[]{
                16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
                2130968658,};
        public final static int[] STYLEABLE_i8 = new int[]{
                16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843770, 16843840, 2130969762,};
        public final static int[] STYLEABLE_j8 = new int[]{
                16842960, 2130968648, 2130968851, 2130968852, 2130968957, 2130969170,
                2130969363, 2130969414, 2130969566, 2130969763, 2130969765,};
        public final static int[] STYLEABLE_k8 = new int[]{
                2130968855, 2130969488, 2130969489, 2130969490, 2130969491,};
        /**
         * 16842752 at position 0 is smaller than any other value in the class, so it would come
         * first in any array it joined while ascending order is kept.
         */
        public final static int[] STYLEABLE_l8 = new int[]{
                16842752, 16842970, 2130969400, 2130969403, 2130969707,};
        public final static int[] STYLEABLE_m8 = new int[]{
                16842964, 2130968658, 2130968659,};
        /**
         * STYLEABLE_n8 holds only 16842948, so 0 is its one valid index. Any of the many index
         * constants above 0 used with it throws ArrayIndexOutOfBoundsException.
         */
        public final static int[] STYLEABLE_n8 = new int[]{16842948};
        /**
         * 16842994 at position 1 here is also position 0 of STYLEABLE_g and position 1 of
         * STYLEABLE_W5. Each copy is independent, so editing one leaves the others as they are.
         */
        public final static int[] STYLEABLE_o8 = new int[]{
                16842960, 16842994, 16842995,};
    }
