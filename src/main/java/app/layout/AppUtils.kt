/*
 * Turns a numeric template id into a list of InsetsF entries, and separately maps a bitmap's
 * centre through a Matrix. buildShapeList hands most ids to a separate layout object, passing
 * polygonCount and the optional callback on unchanged. Ids 13 and 15 build their lists here from
 * fixed tables, after a random pick of one of six variants. For those two ids the callback hears
 * the chosen variant index before the list is filled, and polygonCount is the one index the pick
 * must avoid. mapBitmapCenter shares no state with the layout code and writes its result into a
 * PointF the caller supplies.
 */
package app.layout

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import geometry.InsetsF
import kotlin.random.Random

/**
 * For ids 1 through 12 and 14, the result, and whether and how callback is invoked, come entirely
 * from the named layout object. For 13, 15 and unknown ids, the list is created fresh here. For 13
 * and 15 the size is fixed by the id: every variant of 13 holds 13 entries and every variant of 15
 * holds 15. A caller can therefore rely on the count without knowing which variant was drawn.
 */
fun buildShapeList(
    templateId: Int, polygonCount: Int, callback: ((idx: Int)-> Unit)?
): ArrayList<InsetsF> {
    // Branches are matched by constant value, so writing 14 before 13 has no effect. Any id not
    // listed, including 0 and negatives, falls to the else branch and yields an empty list without
    // touching callback.
    return when (templateId) {
        1 -> {
            RingLayouts.createLayout(polygonCount, callback)
        }
        2 -> {
            PairLayouts.createLayout(polygonCount, callback)
        }
        3 -> {
            ShapeLayoutA.build(polygonCount, callback)
        }
        4 -> {
            ShapeLayoutB.build(polygonCount, callback)
        }
        5 -> {
            ShapeLayoutC.build(polygonCount, callback)
        }
        6 -> {
            ShapeLayoutD.build(polygonCount, callback)
        }
        7 -> {
            ShapeLayoutE.build(polygonCount, callback)
        }
        8 -> {
            SixLayouts.createShapes(polygonCount, callback)
        }
        9 -> {
            TenLayouts.createShapes(polygonCount, callback)
        }
        10 -> {
            BooleanCallbackNoOp.createLayout(polygonCount, callback)
        }
        11 -> {
            AlbumPickCallback.createLayout(polygonCount, callback)
        }
        12 -> {
            GridLayouts.createLayout(polygonCount, callback)
        }
        // Random variant branch that builds one of six fixed 15-entry arrangements.
        15 -> {
            val list = ArrayList<InsetsF>()
            // Draws from 0 to 5 inclusive.
            var selectedIdx = Random.nextInt(6)
            // Rejection loop that treats polygonCount as the variant to avoid. With polygonCount =
            // 2, any draw of 2 is redrawn, so the result is uniform over 0, 1, 3, 4 and 5. If
            // polygonCount lies outside 0..5, the condition is never true and the first draw
            // stands. The loop ends with probability one, since five of the six values pass.
            while (selectedIdx == polygonCount) {
                selectedIdx = Random.nextInt(6)
            }
            // The callback receives the chosen index before the list is filled, and a null
            // callback skips this. Passing that index back as polygonCount on the next call rules
            // out the same variant twice in a row.
            callback?.invoke(selectedIdx)

            // The when covers exactly 0..5, the only values the draw can produce, so one branch
            // always runs and the list is never left empty.
            when (selectedIdx) {
                // Variant 0 uses 0.28 for both the first and second arguments of every entry. It
                // forms four groups by fourth argument (about 0.02 to 0.05, then 0.28, 0.5 and
                // 0.72), holding three, four, four and four entries.
                0 -> {
                    // Within a group the third argument increases from entry to entry, here 0.10,
                    // 0.35 and 0.62. The fifth argument is signed, here -10, 0 and 15, so
                    // neighbouring entries get different values.
                    list.add(InsetsF(0.28f, 0.28f, 0.10f, 0.05f, -10f))
                    list.add(InsetsF(0.28f, 0.28f, 0.35f, 0.02f, 0f))
                    list.add(InsetsF(0.28f, 0.28f, 0.62f, 0.05f, 15f))

                    list.add(InsetsF(0.28f, 0.28f, 0.04f, 0.28f, -5f))
                    list.add(InsetsF(0.28f, 0.28f, 0.222f, 0.27f, 5f))
                    list.add(InsetsF(0.28f, 0.28f, 0.45f, 0.28f, -10f))
                    list.add(InsetsF(0.28f, 0.28f, 0.696f, 0.275f, 10f))

                    list.add(InsetsF(0.28f, 0.28f, 0.04f, 0.50f, -10f))
                    list.add(InsetsF(0.28f, 0.28f, 0.227f, 0.50f, 0f))
                    list.add(InsetsF(0.28f, 0.28f, 0.458f, 0.51f, 10f))
                    list.add(InsetsF(0.28f, 0.28f, 0.700f, 0.49f, -15f))

                    list.add(InsetsF(0.28f, 0.28f, 0.03f, 0.72f, 5f))
                    list.add(InsetsF(0.28f, 0.28f, 0.23f, 0.72f, -5f))
                    list.add(InsetsF(0.28f, 0.28f, 0.46f, 0.72f, 15f))
                    list.add(InsetsF(0.28f, 0.28f, 0.70f, 0.72f, 0f))
                }
                // Variants 1 to 5 give each entry its own first and second arguments instead of
                // one shared value. Here each group of five shares a fourth argument near 0.68,
                // 0.32 and 0.02 in turn. Within a group, entries are not listed in order of third
                // argument: 0.78 comes before 0.40.
                1 -> {
                    list.add(InsetsF(0.20843197f, 0.30617198f, 0.00745931f, 0.6798643f, -13.0f))
                    list.add(InsetsF(0.23439345f, 0.27151102f, 0.19629914f, 0.6969629f, -15.0f))
                    list.add(InsetsF(0.22636652f, 0.31846163f, 0.7801454f, 0.6739866f, 1.0f))
                    list.add(InsetsF(0.23632003f, 0.31846163f, 0.40497193f, 0.6803986f, 13.0f))
                    list.add(InsetsF(0.21352002f, 0.2741121f, 0.6125779f, 0.7023062f, 4.0f))

                    list.add(InsetsF(0.21823777f, 0.29313973f, 0.00023984644f, 0.31928483f, -15.0f))
                    list.add(InsetsF(0.22591554f, 0.30669823f, 0.19278993f, 0.34916198f, 1.0f))
                    list.add(InsetsF(0.23427308f, 0.28974771f, 0.39426702f, 0.32267684f, 14.0f))
                    list.add(InsetsF(0.22874863f, 0.29292592f, 0.7657027f, 0.3194986f, -12.0f))
                    list.add(InsetsF(0.22874863f, 0.3183517f, 0.581366f, 0.33750853f, -11.0f))

                    list.add(InsetsF(0.22696874f, 0.26473442f, 0.001095277f, 0.02305621f, 0.0f))
                    list.add(InsetsF(0.23406142f, 0.27112642f, 0.20303479f, 0.019434517f, 3.0f))
                    list.add(InsetsF(0.23374598f, 0.27112642f, 0.41309026f, 0.01986022f, 1.0f))
                    list.add(InsetsF(0.22049722f, 0.27112642f, 0.7852631f, 0.01986022f, -7.0f))
                    list.add(InsetsF(0.22049722f, 0.27112642f, 0.6162631f, 0.01986022f, -2.0f))

                }

                // The source's blank line does not match the groups here. The eleventh entry
                // (third argument 0.80, fourth 0.69) belongs with the first four by its fourth
                // argument. Fourth values near 0.68, 0.35 and 0.02 to 0.05 give three groups of
                // five.
                2 -> {
                    list.add(InsetsF(0.17986299f, 0.2732517f, 0.013969349f, 0.6864048f, 1.0f))
                    list.add(InsetsF(0.17966877f, 0.2745f, 0.21124676f, 0.6659048f, -9.0f))
                    list.add(InsetsF(0.17957725f, 0.2707345f, 0.40895173f, 0.70167035f, -10.0f))
                    list.add(InsetsF(0.17899904f, 0.3295f, 0.6066567f, 0.65740484f, -6.0f))
                    list.add(InsetsF(0.15197311f, 0.2650145f, 0.0077121374f, 0.357634f, -11.0f))
                    list.add(InsetsF(0.1991651f, 0.31028193f, 0.17256641f, 0.33438993f, -13.0f))
                    list.add(InsetsF(0.19272451f, 0.27596733f, 0.39012888f, 0.35407206f, 0.0f))
                    list.add(InsetsF(0.19361107f, 0.2751784f, 0.6011584f, 0.36819234f, 12.0f))
                    list.add(InsetsF(0.1851769f, 0.2997236f, 0.81758785f, 0.34509745f, 10.0f))
                    list.add(InsetsF(0.15687563f, 0.251f, 0.022005912f, 0.043404814f, 2.0f))
                    list.add(InsetsF(0.17363207f, 0.28f, 0.8033373f, 0.6924048f, 8.0f))

                    list.add(InsetsF(0.1866466f, 0.2938736f, 0.19095306f, 0.021389922f, -14.0f))
                    list.add(InsetsF(0.18061084f, 0.2613736f, 0.39484066f, 0.04003122f, 6.0f))
                    list.add(InsetsF(0.18144166f, 0.2606264f, 0.5926059f, 0.053404815f, 14.0f))
                    list.add(InsetsF(0.17353761f, 0.2838736f, 0.79543173f, 0.03153122f, -11.0f))

                }

                // Variant 3's first entry has a first argument of about 0.43, roughly twice the
                // 0.22 shared by the other fourteen. Its third and fourth arguments (0.28, 0.52)
                // lie between those of the others, which use third arguments near 0, 0.25, 0.51
                // and 0.78 and fourth arguments near 0.02, 0.24, 0.51 and 0.79.
                3 -> {
                    list.add(InsetsF(0.4339152f, 0.24964134f, 0.2772615f, 0.51918644f, 4.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.5081624f, 0.24390054f, -1.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.24825945f, 0.24390076f, 1.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.00062661525f, 0.24365903f, 3.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.00062661525f, 0.51496524f, 13.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.00062661525f, 0.7855321f, 1.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.26052955f, 0.78664654f, -8.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.52377886f, 0.78776103f, 5.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.7781045f, 0.79468995f, 13.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.7781045f, 0.5238736f, -15.0f))
                    list.add(InsetsF(0.21974626f, 0.24964134f, 0.7781045f, 0.2530576f, -15.0f))

                    list.add(InsetsF(0.21974626f, 0.21365133f, 0.7283293f, 0.017995005f, -4.0f))
                    list.add(InsetsF(0.21974626f, 0.21364139f, 0.48962015f, 0.017999975f, 9.0f))
                    list.add(InsetsF(0.21974626f, 0.21364139f, 0.25091103f, 0.017999975f, 1.0f))
                    list.add(InsetsF(0.21974626f, 0.21364135f, 0.012201888f, 0.018f, 9.0f))
                }

                // Variant 4 keeps one second argument per group (0.2865, 0.395, then 0.2865
                // again), while the first argument varies from entry to entry.
                4 -> {
                    list.add(InsetsF(0.197f, 0.2865f, 0.045526315f, 0.6903974f, 6.0f))
                    list.add(InsetsF(0.21533333f, 0.2865f, 0.21219298f, 0.6903974f, -3.0f))
                    list.add(InsetsF(0.207f, 0.2865f, 0.4145263f, 0.6903974f, 11.0f))
                    list.add(InsetsF(0.209f, 0.2865f, 0.7635263f, 0.68839735f, 3.0f))
                    list.add(InsetsF(0.209f, 0.2865f, 0.5885263f, 0.6903974f, 12.0f))

                    list.add(InsetsF(0.255f, 0.395f, 0.009526316f, 0.30839738f, 0.0f))
                    list.add(InsetsF(0.20433334f, 0.395f, 0.22819299f, 0.30839738f, -13.0f))
                    list.add(InsetsF(0.211f, 0.395f, 0.4215263f, 0.30839738f, 11.0f))
                    list.add(InsetsF(0.233f, 0.395f, 0.7975263f, 0.30839738f, 9.0f))
                    list.add(InsetsF(0.219f, 0.395f, 0.6215263f, 0.30839738f, 10.0f))

                    list.add(InsetsF(0.18505263f, 0.2865f, 0.031473685f, 0.028397368f, -11.0f))
                    list.add(InsetsF(0.24733333f, 0.2865f, 0.21619298f, 0.028397368f, -15.0f))
                    list.add(InsetsF(0.247f, 0.2865f, 0.4335263f, 0.028397368f, -1.0f))
                    list.add(InsetsF(0.233f, 0.2865f, 0.81752634f, 0.02339737f, -8.0f))
                    list.add(InsetsF(0.233f, 0.2865f, 0.6635263f, 0.028397368f, -3.0f))
                }

                // Variant 5 again has three groups of five, with fourth arguments near 0.70, 0.30
                // to 0.33, and 0.01 to 0.02.
                5 -> {
                    list.add(InsetsF(0.20300992f, 0.30468285f, 0.013376949f, 0.6831149f, 11.0f))
                    list.add(InsetsF(0.22826633f, 0.2876674f, 0.22712053f, 0.69793993f, -15.0f))
                    list.add(InsetsF(0.16730437f, 0.2727789f, 0.4660825f, 0.7053207f, -9.0f))
                    list.add(InsetsF(0.20873351f, 0.2727789f, 0.80365336f, 0.7153207f, -5.0f))
                    list.add(InsetsF(0.20873351f, 0.2727789f, 0.61565334f, 0.70632076f, -1.0f))

                    list.add(InsetsF(0.19793715f, 0.31826857f, 0.013334237f, 0.29937005f, 10.0f))
                    list.add(InsetsF(0.23250742f, 0.33298936f, 0.18483417f, 0.3318084f, 10.0f))
                    list.add(InsetsF(0.24110882f, 0.3145858f, 0.39219007f, 0.3030528f, 4.0f))
                    list.add(InsetsF(0.23542318f, 0.31803647f, 0.7744637f, 0.29960215f, 0.0f))
                    list.add(InsetsF(0.23542318f, 0.34564182f, 0.5847483f, 0.31915593f, 8.0f))

                    list.add(InsetsF(0.19839291f, 0.27012023f, 0.0014238522f, 0.024424966f, 2.0f))
                    list.add(InsetsF(0.2126931f, 0.27065197f, 0.18918212f, 0.012195113f, -13.0f))
                    list.add(InsetsF(0.23927973f, 0.27012023f, 0.37847897f, 0.024424966f, 6.0f))
                    list.add(InsetsF(0.19886804f, 0.27065197f, 0.7964209f, 0.023893233f, -6.0f))
                    list.add(InsetsF(0.24140666f, 0.27065197f, 0.59967977f, 0.012195113f, 12.0f))
                }
            }
            // Whichever variant was drawn, the list returned here holds 15 entries.
            list
        }
        14 -> {
            BrickLayouts.createLayout(polygonCount, callback)
        }
        // Same random selection and callback rule as id 15, but every variant supplies 13 entries.
        13 -> {
            val list = ArrayList<InsetsF>()
            var selectedIdx = Random.nextInt(6)
            // As for id 15, polygonCount names the one index in 0..5 that cannot be returned. A
            // value outside that range leaves all six possible.
            while (selectedIdx == polygonCount) {
                selectedIdx = Random.nextInt(6)
            }
            callback?.invoke(selectedIdx)
            when (selectedIdx) {
                // The first seven entries match id 15's variant 0 except the fourth argument of
                // the seventh, which is 0.285 here against 0.275 there. After those, this variant
                // adds two groups of three, at fourth arguments 0.5 and 0.72, instead of two
                // groups of four.
                0 -> {
                    list.add(InsetsF(0.28f, 0.28f, 0.1f, 0.05f, -10f))
                    list.add(InsetsF(0.28f, 0.28f, 0.35f, 0.02f, 0f))
                    list.add(InsetsF(0.28f, 0.28f, 0.62f, 0.05f, 15f))

                    list.add(InsetsF(0.28f, 0.28f, 0.04f, 0.28f, -5f))
                    list.add(InsetsF(0.28f, 0.28f, 0.222f, 0.27f, 5f))
                    list.add(InsetsF(0.28f, 0.28f, 0.45f, 0.28f, -10f))
                    list.add(InsetsF(0.28f, 0.28f, 0.696f, 0.285f, 10f))

                    list.add(InsetsF(0.28f, 0.28f, 0.11f, 0.5f, -10f))
                    list.add(InsetsF(0.28f, 0.28f, 0.35f, 0.5f, 0f))
                    list.add(InsetsF(0.28f, 0.28f, 0.63f, 0.51f, 10f))

                    list.add(InsetsF(0.28f, 0.28f, 0.07f, 0.72f, 5f))
                    list.add(InsetsF(0.28f, 0.28f, 0.36f, 0.72f, -5f))
                    list.add(InsetsF(0.28f, 0.28f, 0.65f, 0.72f, 15f))
                }
                // Groups run from fourth arguments near 0.02 first, then 0.35, then 0.67, holding
                // five, four and four entries.
                1 -> {
                    list.add(InsetsF(0.20445682f, 0.3158206f, 0.019911308f, 0.019331086f, -11.0f))
                    list.add(InsetsF(0.2234841f, 0.3158206f, 0.19288662f, 0.019331086f, 1.0f))
                    list.add(InsetsF(0.21483535f, 0.3158206f, 0.40287864f, 0.019331086f, -11.0f))
                    list.add(InsetsF(0.21691105f, 0.3158206f, 0.765089f, 0.017126404f, 1.0f))
                    list.add(InsetsF(0.21691105f, 0.3158206f, 0.58346486f, 0.019331086f, 5.0f))
                    list.add(InsetsF(0.25738728f, 0.34059483f, 0.016797753f, 0.34848824f, 11.0f))
                    list.add(InsetsF(0.25669536f, 0.34059483f, 0.27383906f, 0.34848824f, 8.0f))
                    list.add(InsetsF(0.2563494f, 0.34059483f, 0.4993989f, 0.34848824f, 11.0f))
                    list.add(InsetsF(0.24181949f, 0.34059483f, 0.7381048f, 0.34848824f, 3.0f))
                    list.add(InsetsF(0.25738728f, 0.3123829f, 0.017835604f, 0.6706171f, 12.0f))
                    list.add(InsetsF(0.25669536f, 0.3123829f, 0.27487692f, 0.6706171f, 5.0f))
                    list.add(InsetsF(0.2563494f, 0.3123829f, 0.5004367f, 0.6706171f, 4.0f))
                    list.add(InsetsF(0.24181949f, 0.3123829f, 0.73914266f, 0.6706171f, -10.0f))

                }

                // Two entries with first argument 0.329, about twice the others, share fourth
                // argument 0.3357. Together with the 0.28 entry they form the middle group of
                // three, between two groups of five.
                2 -> {
                    list.add(InsetsF(0.17415656f, 0.2630069f, 0.016f, 0.6935517f, -3.0f))
                    list.add(InsetsF(0.171226f, 0.2688f, 0.22264764f, 0.653f, -12.0f))
                    list.add(InsetsF(0.16907701f, 0.25605518f, 0.4172579f, 0.69702756f, 3.0f))
                    list.add(InsetsF(0.16416629f, 0.3128276f, 0.62134856f, 0.67617244f, -12.0f))
                    list.add(InsetsF(0.14794652f, 0.23227182f, 0.036414158f, 0.04523001f, -8.0f))
                    list.add(InsetsF(0.329f, 0.2869604f, 0.6547528f, 0.3356571f, -12.0f))
                    list.add(InsetsF(0.329f, 0.2869604f, 0.01575281f, 0.3356571f, -7.0f))
                    list.add(InsetsF(0.2794368f, 0.25353917f, 0.361316f, 0.3451489f, -1.0f))
                    list.add(InsetsF(0.15638046f, 0.28154483f, 0.82761955f, 0.70745516f, -9.0f))

                    list.add(InsetsF(0.16703112f, 0.314f, 0.20702977f, 0.01f, 10.0f))
                    list.add(InsetsF(0.1665102f, 0.25737706f, 0.40128478f, 0.019723132f, 3.0f))
                    list.add(InsetsF(0.16861008f, 0.2602368f, 0.6049084f, 0.053468123f, -3.0f))
                    list.add(InsetsF(0.16345696f, 0.29112205f, 0.81054306f, 0.01f, 14.0f))

                }

                // Three groups of four, five and four entries, with fourth arguments near 0.67 to
                // 0.70, 0.32 to 0.35, and 0.02.
                3 -> {
                    list.add(InsetsF(0.209f, 0.31335112f, 0.03682153f, 0.6656489f, -13.0f))
                    list.add(InsetsF(0.21933334f, 0.27787742f, 0.2684882f, 0.69189817f, 2.0f))
                    list.add(InsetsF(0.22113612f, 0.28053948f, 0.51075345f, 0.6984605f, 1.0f))
                    list.add(InsetsF(0.2086021f, 0.28053948f, 0.7520205f, 0.6984605f, -11.0f))

                    list.add(InsetsF(0.206f, 0.27670178f, 0.03882153f, 0.32144707f, 2.0f))
                    list.add(InsetsF(0.21324724f, 0.2895f, 0.22057429f, 0.34964886f, 8.0f))
                    list.add(InsetsF(0.22113612f, 0.2735f, 0.41075346f, 0.3246489f, 8.0f))
                    list.add(InsetsF(0.21592146f, 0.2765f, 0.7613608f, 0.32164887f, 7.0f))
                    list.add(InsetsF(0.21592146f, 0.3005f, 0.5873608f, 0.3386489f, -7.0f))

                    list.add(InsetsF(0.21510646f, 0.27842632f, 0.0342683f, 0.020361284f, 0.0f))
                    list.add(InsetsF(0.21970797f, 0.2851489f, 0.27830088f, 0.017f, -13.0f))
                    list.add(InsetsF(0.21941186f, 0.2851489f, 0.5216156f, 0.017f, -14.0f))
                    list.add(InsetsF(0.20697556f, 0.2851489f, 0.76583374f, 0.017f, 10.0f))
                }

                // Same four, five, four grouping as variant 3, with fourth arguments near 0.66 to
                // 0.68, 0.32 to 0.35, and 0.03.
                4 -> {
                    list.add(InsetsF(0.2569527f, 0.317f, 0.016622383f, 0.659f, -14.0f))
                    list.add(InsetsF(0.28236943f, 0.29929668f, 0.2596481f, 0.67338395f, 5.0f))
                    list.add(InsetsF(0.23098183f, 0.2838063f, 0.51269984f, 0.6800227f, -1.0f))
                    list.add(InsetsF(0.26823467f, 0.2838063f, 0.71436393f, 0.6800227f, 4.0f))

                    list.add(InsetsF(0.21517178f, 0.29442656f, 0.013755953f, 0.3159471f, 7.0f))
                    list.add(InsetsF(0.2227417f, 0.30804458f, 0.20360094f, 0.3459554f, -13.0f))
                    list.add(InsetsF(0.23098183f, 0.29101968f, 0.40224752f, 0.31935397f, -12.0f))
                    list.add(InsetsF(0.22553499f, 0.29421183f, 0.768465f, 0.3161618f, 2.0f))
                    list.add(InsetsF(0.22553499f, 0.31974924f, 0.58671796f, 0.33425078f, 14.0f))

                    list.add(InsetsF(0.25961962f, 0.26329175f, 0.009f, 0.030178573f, -14.0f))
                    list.add(InsetsF(0.26550457f, 0.26964888f, 0.22788322f, 0.027f, -5.0f))
                    list.add(InsetsF(0.27701375f, 0.26964888f, 0.4702126f, 0.027f, 4.0f))
                    list.add(InsetsF(0.26634067f, 0.26964888f, 0.72298723f, 0.027f, 5.0f))
                }

                // Every entry in a group shares one second argument (0.2922, 0.323, 0.2922). The
                // groups hold five, four and four entries.
                5 -> {
                    list.add(InsetsF(0.19990565f, 0.29224938f, 0.02832725f, 0.69675064f, -10.0f))
                    list.add(InsetsF(0.21850938f, 0.29224938f, 0.19745216f, 0.69675064f, 10.0f))
                    list.add(InsetsF(0.21005313f, 0.29224938f, 0.4027698f, 0.69675064f, -12.0f))
                    list.add(InsetsF(0.21208264f, 0.29224938f, 0.75691736f, 0.6947105f, -6.0f))
                    list.add(InsetsF(0.21208264f, 0.29224938f, 0.5793362f, 0.69675064f, -10.0f))

                    list.add(InsetsF(0.25165787f, 0.323f, 0.027312502f, 0.347f, 8.0f))
                    list.add(InsetsF(0.25098136f, 0.323f, 0.2786321f, 0.347f, 4.0f))
                    list.add(InsetsF(0.2506431f, 0.323f, 0.499171f, 0.347f, -15.0f))
                    list.add(InsetsF(0.23643662f, 0.323f, 0.7325634f, 0.347f, -14.0f))

                    list.add(InsetsF(0.25165787f, 0.29224938f, 0.026297754f, 0.029626405f, -4.0f))
                    list.add(InsetsF(0.25098136f, 0.29224938f, 0.27761737f, 0.029626405f, 4.0f))
                    list.add(InsetsF(0.2506431f, 0.29224938f, 0.49815625f, 0.029626405f, 9.0f))
                    list.add(InsetsF(0.23643662f, 0.29224938f, 0.7315486f, 0.029626405f, -7.0f))
                }
            }
            // Whichever variant was drawn, the list returned here holds 13 entries.
            list
        }
        else -> ArrayList()
    }
}

/**
 * Writes into point the position where the bitmap's centre lands after matrix is applied. It maps
 * the two opposite corners (0,0) and (width,height) and averages them. For a matrix made of scale,
 * rotation, skew and translation, this equals mapping (width/2, height/2) directly, because such
 * maps keep midpoints. Example: with scale 2, translate (10, 20) and a 100 x 50 bitmap, the
 * corners map to (10, 20) and (210, 120), giving a centre of (110, 70).
 */
fun mapBitmapCenter(bitmap: Bitmap?, matrix: Matrix, point: PointF) {
    // A null bitmap returns at once and leaves point holding whatever value it had before.
    if (bitmap == null) return
    // Matrix.getValues fills all nine entries in row-major order. Only the scale, skew and
    // translate entries are read below, so the perspective row takes no part.
    val values = FloatArray(9)
    matrix.getValues(values)

    // Transform origin (0,0)
    val topLeftX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X]
    // The products with zero drop out, so the mapped origin is simply (MTRANS_X, MTRANS_Y).
    val topLeftY = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y]

    // Transform opposite corner (width,height)
    val bottomRightX = values[Matrix.MSCALE_X] * bitmap.width + values[Matrix.MSKEW_X] * bitmap.height + values[Matrix.MTRANS_X]
    // The bitmap's width and height are Ints in pixels; multiplying them by the Float matrix
    // entries promotes them to Float.
    val bottomRightY = values[Matrix.MSKEW_Y] * bitmap.width + values[Matrix.MSCALE_Y] * bitmap.height + values[Matrix.MTRANS_Y]

    // Center = average
    val centerX = (topLeftX + bottomRightX) / 2f
    val centerY = (topLeftY + bottomRightY) / 2f

    // The result is returned only through point, which the caller must supply and may reuse
    // between calls.
    point.set(centerX, centerY)
}
