/*
 * Builds a synthetic 3000-value radiosonde buffer and checks RaobRecord against it. Covered are
 * loading, conversion from the 2000-value layout, the description, surface and cloud rows, the
 * seven or nine plot profiles, values at a pressure, vstats rows, collocation, the profile table,
 * the dialog tables, and the drift positions and drift buffer. Raw slots are scaled integers:
 * temperature in K times 64 or tenths of a degree C, position times 128, moisture as 1024 ln(w),
 * significant pressures in tenths of a mb. The 970 mb station pressure puts the 1000 mb levels
 * below ground, which several expectations depend on.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class RaobRecordTest {

  /**
   * Raw missing value; getters also return it, as -32768 or -32768f, when nothing is known.
   */
  private static final short M = -32768;

  /** A report from a station at 970 mb: the 1000 mb levels lie below ground. */
  private static short[] raob() {
    // Slots not set below keep what RecordTables.missing gives, which these tests treat as
    // missing.
    short[] b = RecordTables.missing(3000);
    b[29] = 5550; b[30] = 5353; b[31] = 5632;              // "72558 "
    // Year, month, day and time, where 905 is hour 9 and minute 05, expected as 09:05 and 90500.
    b[35] = 2023; b[36] = 3; b[37] = 7; b[38] = 905;
    b[39] = 5120; b[40] = -12800;                          // 40.0, -100.0
    // Slot 43 is the instrument code 87, also shown in the group info. Slot 44 = 1 gives Mainland
    // Inland, and slot 26 is the distance 35.
    b[41] = 350; b[42] = 120; b[43] = 87; b[44] = 1; b[26] = 35;
    b[11] = 1; b[48] = 0; b[50] = 1; b[67] = 2; b[183] = 0; b[188] = 0;
    // Network flags, read back as 1, 0 and 2 by getRaobNetworkFlags.
    b[159] = 1; b[160] = 0; b[161] = 2;
    // Station pressure is in whole mb, not tenths.
    b[153] = 970;
    // radiosonde temperatures (K*64) at 500, 850, 950 and 1000 mb
    b[71 + 30] = 16384; b[71 + 36] = 17920; b[71 + 38] = 18304; b[71 + 39] = 18432;
    // moisture at 850 (ln(w)*1024 and K*64) and a dewpoint at 1000 mb
    b[113 + 13] = 2048; b[132 + 13] = 17408; b[132 + 16] = 17600;
    // forecast: virtual temperature 300 K and 10 g/kg at 850 mb
    b[2637 + 36] = 19200; b[2679 + 13] = 2358;
    // standard levels: 1000 mb (0) below ground without drift time, 850 (2), 500 (4), 150 (9), 70 (11)
    b[194] = 200; b[248] = 150;
    // Standard level 2 is 850 mb. It gets 5.0 C, forecast 20.0 C, -5.0 C dewpoint, 10.0015 g/kg
    // (exp(2358 / 1024)), drift time 200, latitude 40.0, longitude -12736 / 128 = -99.5, height
    // 1500 and temperature flag 1.
    b[194 + 2] = 50; b[230 + 2] = 200; b[248 + 2] = -50; b[284 + 2] = 2358;
    b[302 + 2] = 200; b[320 + 2] = 5120; b[338 + 2] = -12736; b[356 + 2] = 1500; b[410 + 2] = 1;
    // Standard 500 mb: -20.0 C, drift time 1000, latitude 5133 / 128 ≈ 40.1 and longitude -12672 /
    // 128 = -99.0.
    b[194 + 4] = -200; b[302 + 4] = 1000; b[320 + 4] = 5133; b[338 + 4] = -12672;
    // A dewpoint at 150 mb only. It lies above the 200 mb moisture top, so no profile keeps it,
    // and with no drift time the level gets no table row.
    b[248 + 9] = -700;
    // Standard 70 mb: -65.0 C (208.15 K), drift time 3500 and height 1860, which the level table
    // shows as 18600.0.
    b[194 + 11] = -650; b[302 + 11] = 3500; b[356 + 11] = 1860;
    // significant levels 970.0, 850.5 and 60.0 mb
    b[536] = 3;
    // Each row is pressure in tenths of a mb, temperature in tenths of a degree C, drift time,
    // latitude and longitude times 128, and height. From the bottom they give 970.0 mb at 4.0 C,
    // 850.5 mb at 6.0 C and 60.0 mb at -64.0 C.
    short[][] sig = {{9700, 40, 0, 5120, -12800, 350}, {8505, 60, 190, 5120, -12736, 1520},
                     {600, -640, 3300, 5150, -12700, 1900}};
    for (int i = 0; i < 3; i++) {
      // Significant blocks sit 100 apart with one slot per level; 1837 is the pressure flag, set
      // to 1.
      b[537 + i] = sig[i][0]; b[637 + i] = sig[i][1]; b[1237 + i] = sig[i][2];
      b[1337 + i] = sig[i][3]; b[1437 + i] = sig[i][4]; b[1537 + i] = sig[i][5]; b[1837 + i] = 1;
    }
    // Cloud amount 6, cloud type 36 and onsite radiation correction 4, all shown as text in the
    // parameter table.
    b[2744] = 6; b[2745] = 36; b[2747] = 4;
    // analysis at 850 mb (slot 2763 + 5): 5.0 C and 50 % humidity; at 800 mb humidity 1 (missing)
    b[2763 + 5] = 50; b[2792 + 5] = 5000; b[2763 + 6] = 20; b[2792 + 6] = 1;
    return b;
  }

  private static DataGroup group(short[] b) {
    // Group type 1 with the description Radiosonde; most checks go through the DataGroup
    // interface.
    return new RaobRecord(b, "Radiosonde", 1);
  }

  /**
   * Lists each point as pressure=value, so a whole profile compares as one string.
   */
  private static String points(Profile p) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < p.getNumberOfPoints(); i++) {
      sb.append(i == 0 ? "" : " ").append(p.getPressure(i)).append('=').append(p.getValue(i));
    }
    return sb.toString();
  }

  /**
   * Background the table's renderer gives row r, column 0 after prepareRenderer, which is how the
   * row colouring is checked.
   */
  private static Color background(JTable t, int r) {
    return t.prepareRenderer(t.getCellRenderer(r, 0), r, 0).getBackground();
  }

  // ---- job 1: loading ----

  @Test
  void loadsRecordsAndAllMissingHoldsNoData() {
    short[] b = raob();
    RaobRecord r = new RaobRecord(b, "Radiosonde", 7);
    assertTrue(r.containsData());
    assertEquals(7, r.getGroupType());
    b[153] = 500;                                          // the record keeps its own copy
    assertEquals(970.0f, r.getSurfacePressure());

    r.addDataBuffer(RecordTables.missing(3000));           // a second buffer replaces the record
    assertFalse(r.containsData());
    // The profile list keeps its seven entries even when the new buffer holds nothing.
    assertEquals(7, r.getProfileNames().length);

    RaobRecord later = new RaobRecord("Radiosonde", 1);
    assertFalse(later.containsData());
    later.addDataBuffer(raob());
    assertTrue(later.containsData());
    assertFalse(new RaobRecord().containsData());

    short[] longer = Arrays.copyOf(raob(), 3100);          // only the first 3000 values are kept
    assertEquals("Radiosonde 72558 ", group(longer).getGroupDescription());
    // A 2500-value buffer, neither 2000 nor at least 3000 long, is expected to throw rather than
    // be padded.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> group(new short[2500]));
  }

  @Test
  void convertsA2000ValueBufferByLength() {
    short[] old = RecordTables.missing(2000);
    old[29] = 5550; old[30] = 5353; old[31] = 5632; old[153] = 970;
    old[71 + 36] = 17920;                                  // same slot in both layouts
    old[356 + 2] = 1;                                      // temperature flag block 356 -> 410
    old[428] = 2;                                          // significant count 428 -> 536
    old[429] = 8505; old[430] = 6000; old[529] = 60;       // pressures 429 -> 537, temps 529 -> 637
    old[1129] = 190; old[1229] = 5120; old[1329] = -12736; // drift time, lat, lon 1129.. -> 1237..
    old[1429] = 3;                                         // pressure flag 1429 -> 1837
    old[1729 + 36] = 19200; old[1771 + 13] = 2358;         // forecast 1729 -> 2637, 1771 -> 2679
    old[1968] = 6; old[1969] = 36;                         // cloud amount and type -> 2744, 2745

    // The 2000-value layout is recognised by length and its blocks move as the comments above
    // show. Slots with no source, such as the heights at 356 and 1537 and the flag at 2752, come
    // out missing.
    short[] conv = RaobRecord.convertToLatestFormat(1, old);
    assertEquals(3000, conv.length);
    assertEquals(2, conv[536]);
    assertEquals(8505, conv[537]);
    assertEquals(60, conv[637]);
    assertEquals(3, conv[1837]);
    assertEquals(1, conv[410 + 2]);
    assertEquals(M, conv[356 + 2]);                        // heights have no source
    assertEquals(M, conv[1537]);
    assertEquals(36, conv[2745]);
    assertEquals(M, conv[2752]);

    DataGroup g = group(old);
    RaobRecord r = (RaobRecord) g;
    assertTrue(g.containsData());
    assertEquals("Radiosonde 72558 ", g.getGroupDescription());
    // The 850 mb temperature 17920 / 64 = 280 K is read from the same slot in both layouts.
    assertEquals(280.0f, g.getDataValue(0, 850.0f));
    // slot 2752 stays missing, so the forecast is taken as virtual temperature: 300 / 1.0061
    assertEquals(298.18f, g.getDataValue(6, 850.0f), 0.01f);
    assertEquals(6, r.getCloudAmount());
    float[] drift = r.getDriftPositions();
    // Position 0 is the number of levels listed from index 241 on: here 850.5 and 600.0 mb.
    assertEquals(2.0f, drift[0]);
    assertEquals(850.5f, drift[241]);
    assertEquals(600.0f, drift[242]);
    // Latitudes start at index 5, one per listed level: 5120 / 128 = 40.0.
    assertEquals(40.0f, drift[5]);
    assertEquals(7, g.getProfileNames().length);
    Profile sig = g.getTemperatureProfiles()[5];
    // The converted significant temperature 60 (6.0 C) at 850.5 mb gives 279.15 K; the 600 mb
    // level has no temperature.
    assertEquals("850.5=279.15", points(sig));
  }

  // ---- job 2: describing the observation ----

  @Test
  void describesTheObservation() {
    DataGroup g = group(raob());
    assertEquals("Radiosonde 72558 ", g.getGroupDescription());
    // The extra info is the instrument code from slot 43.
    assertEquals(" (87)", g.getExtraGroupInfo());
    assertEquals(40.0f, g.getLatitude());
    assertEquals(-100.0f, g.getLongitude());
    // The month has no leading zero; the two-digit year 23 below must give the same 2023 date.
    assertEquals("3/07/2023", g.getDateString());
    assertEquals(20230307, g.getDate());
    assertEquals("09:05", g.getTimeString());
    assertEquals(90500, g.getTime());
    assertEquals(1, g.getTerrain());
    assertEquals("Mainland Inland", g.getTerrainString());
    assertEquals(970.0f, g.getSurfacePressure());
    // No such flags exist here, yet getQCFlag still reports true and the other getters -32768.
    assertFalse(g.hasSeaNonseaValue() || g.hasQCFlag() || g.hasCloudFlag() || g.hasDayNightFlag());
    assertEquals(-32768, g.getSeaNonseaValue());
    assertTrue(g.getQCFlag());
    assertEquals(-32768, g.getCloudFlag());
    assertEquals(-32768, g.getCloudFlagForNarcs());
    assertEquals(-32768, g.getDayNightFlag());

    short[] b = raob();
    // Code 7 has no terrain text.
    b[44] = 7;
    b[35] = 23;                                            // two-digit year
    assertEquals("Unknown", group(b).getTerrainString());
    assertEquals("3/07/2023", group(b).getDateString());
  }

  // ---- job 3: surface and cloud-top rows ----

  @Test
  void surfaceAndCloudTopRows() {
    DataGroup g = group(raob());
    // Surface row: description, the 970 mb station pressure, a missing value, and 1 matching
    // getTerrain.
    assertEquals(Arrays.asList("Radiosonde 72558 ", 970.0f, -32768.0f, 1), g.getSurfaceData());
    assertEquals(Arrays.asList("Radiosonde 72558 ", -32768.0f, -32768.0f, -32768.0f, false),
                 g.getCloudTopData());
    short[] b = raob();
    b[153] = 0;                                            // a non-positive surface is missing
    assertEquals(-32768.0f, group(b).getSurfaceData().get(1));
  }

  // ---- job 4: profiles for a plot ----

  @Test
  void profilesAreTrimmedBelowTheSurfaceAndAboveTheMoistureTop() {
    DataGroup g = group(raob());
    assertArrayEquals(new String[] {"Radiosonde", "   Forecast", "   Fcst Analysis", "   Std Observed",
        "   Std Radcor", "   Sig Observed", "   Sig Radcor"}, g.getProfileNames());
    // Types pair with names by index: 0 radiosonde, 2 forecast, 3 forecast analysis, 10 and 11
    // standard, 15 and 16 significant.
    assertArrayEquals(new int[] {0, 2, 3, 10, 11, 15, 16}, g.getProfileTypes());

    Profile[] t = g.getTemperatureProfiles();
    assertEquals(7, t.length);
    assertEquals("500.0=256.0 850.0=280.0 950.0=286.0", points(t[0]));      // 1000 mb cut
    // The 300 K virtual forecast temperature divided by 1 + 0.61 × 0.010 gives 298.18 K.
    assertEquals(298.18f, t[1].getValue(0), 0.01f);
    // The analysis block yields 2.0 C at 800 mb and 5.0 C at 850 mb, i.e. 275.15 and 278.15 K.
    assertEquals("800.0=275.15 850.0=278.15", points(t[2]));
    assertEquals("70.0=208.15 500.0=253.15 850.0=278.15", points(t[3]));   // 1000 mb cut
    assertNull(t[4]);
    // 970.0 mb is kept because it equals the surface rather than lying below it.
    assertEquals("60.0=209.15 850.5=279.15 970.0=277.15", points(t[5]));
    assertNull(t[6]);

    Profile[] d = g.getDewpointProfiles();
    // 17408 / 64 = 272 K at 850 mb; the 1000 mb dewpoint (17600 / 64 = 275 K) lies below the
    // surface.
    assertEquals("850.0=272.0", points(d[0]));                             // 1000 mb cut
    assertEquals(EdgeUtils.convertToDewPoint((float) Math.exp(2358 / 1024.0), 850.0f),
                 d[1].getValue(0), 0.001f);
    // analysis: 50 % of the saturation mixing ratio at 5.0 C; humidity 1 at 800 mb is missing
    float w = 0.5f * EdgeUtils.convertToMixingRatio(850.0f, 278.15f);
    // Only 850 mb survives, because the 800 mb humidity of 1 counts as missing.
    assertEquals(1, d[2].getNumberOfPoints());
    assertEquals(EdgeUtils.convertToDewPoint(w, 850.0f), d[2].getValue(0), 0.001f);
    assertEquals("850.0=268.15", points(d[3]));                            // 150 mb above 200 mb top
    assertNull(d[4]);

    // Without data, all seven profile slots are null.
    Profile[] none = group(RecordTables.missing(3000)).getTemperatureProfiles();
    assertEquals(Arrays.asList(new Profile[7]), Arrays.asList(none));
    assertEquals(Arrays.asList(new Profile[7]), Arrays.asList(group(RecordTables.missing(3000)).getDewpointProfiles()));
  }

  // ---- job 5: a value at a pressure ----

  @Test
  void dataValueAtAPressure() {
    DataGroup g = group(raob());
    assertEquals(280.0f, g.getDataValue(0, 850.0f));
    float between = g.getDataValue(0, 900.0f);
    // 900 mb falls between 850 mb (280 K) and 950 mb (286 K), so only the bounds are checked, not
    // the interpolation formula.
    assertTrue(between > 280.0f && between < 286.0f, "" + between);
    assertEquals(-32768.0f, g.getDataValue(0, 1000.0f));                  // below the surface
    assertEquals((float) Math.exp(2.0), g.getDataValue(1, 850.0f), 0.01f);  // mixing ratio
    assertEquals(EdgeUtils.convertToDewPoint((float) Math.exp(2.0), 850.0f), g.getDataValue(2, 850.0f), 0.001f);
    // Type 7 is the forecast mixing ratio exp(2358 / 1024) ≈ 10.0015 and type 8 its dewpoint.
    assertEquals(10.0f, g.getDataValue(7, 850.0f), 0.01f);
    assertEquals(EdgeUtils.convertToDewPoint((float) Math.exp(2358 / 1024.0), 850.0f),
                 g.getDataValue(8, 850.0f), 0.001f);
    for (int type : new int[] {3, 4, 5, 9, 12}) {
      assertEquals(-32768.0f, g.getDataValue(type, 850.0f), "type " + type);
    }
    assertEquals(-32768.0f, g.getDataValue(0, 100.0f));                   // no value there

    short[] b = raob();
    b[153] = M;                                            // a missing surface sets no limit
    assertEquals(280.0f, group(b).getDataValue(0, 850.0f));
  }

  @Test
  void forecastTemperaturesAreVirtualUnlessFlagged() {
    short[] b = raob();
    // A missing slot 2752 gets the virtual correction and 1 turns it off. With 0 and no forecast
    // mixing ratio, there is nothing to correct with.
    assertEquals(298.18f, group(b).getDataValue(6, 850.0f), 0.01f);
    b[2752] = 1;
    assertEquals(300.0f, group(b).getDataValue(6, 850.0f));
    b[2752] = 0;
    b[2679 + 13] = M;                                      // no mixing ratio: no correction
    assertEquals(300.0f, group(b).getDataValue(6, 850.0f));
  }

  // ---- job 6: vstats rows ----

  @Test
  void vstatsRowsMaskLevelsAboveTheStoredTops() {
    short[] b = raob();
    b[182] = 1000;                                         // 100.0 mb
    b[181] = 5000;                                         // 500.0 mb
    DataGroup g = group(b);
    Vector[] v = g.getDataForVstats(0);
    assertEquals(7, v.length);
    // Temperature pressures come from the 42-level table and moisture pressures from the 19-level
    // one. Levels above the stored tops read -999.99.
    float[] tp = (float[]) v[0].get(0);
    assertEquals(-999.99f, tp[18]);                        // 85 mb
    assertEquals(100.0f, tp[19]);
    // Set 0, item 1 is the temperature at index 36, 850 mb (280 K); item 3 is the dewpoint at
    // moisture index 13, also 850 mb (272 K).
    assertEquals(280.0f, ((float[]) v[0].get(1))[36]);
    float[] mp = (float[]) v[0].get(2);
    assertEquals(-999.99f, mp[6]);                         // 475 mb
    assertEquals(500.0f, mp[7]);
    assertEquals(272.0f, ((float[]) v[0].get(3))[13]);
    // Called with 1 instead of 0, the first moisture pressure is the unmasked 200.0 mb.
    assertEquals(200.0f, ((float[]) g.getDataForVstats(1)[0].get(2))[0]);  // index 0 only

    float[] stdPres = (float[]) v[3].get(0);
    assertEquals(5.0f, stdPres[0]);                        // reversed, top first
    assertEquals(1000.0f, stdPres[17]);
    // 850 mb is standard index 2, which reversed over 18 levels becomes index 15.
    assertEquals(278.15f, ((float[]) v[3].get(1))[15], 0.001f);
    float[] sigPres = (float[]) v[5].get(0);
    // Significant arrays are 100 long, with the bottom level, 970.0 mb, in the last slot.
    assertEquals(100, sigPres.length);
    assertEquals(970.0f, sigPres[99]);
    assertEquals(277.15f, ((float[]) v[5].get(1))[99], 0.001f);
  }

  // ---- job 7: collocation info ----

  @Test
  void collocationInfo() {
    Vector info = group(raob()).getGroupCollocationInfo();
    assertEquals(1, info.size());
    // The same description, position and date text, with " Z" appended to the time.
    assertEquals(Arrays.asList("Radiosonde 72558 ", "40.0", "-100.0", "3/07/2023", "09:05 Z"), info.get(0));
    assertTrue(group(RecordTables.missing(3000)).getGroupCollocationInfo().isEmpty());
  }

  // ---- job 8: the profile table ----

  @Test
  void profileTableTruncatesPressures() {
    Vector[] rows = group(raob()).getProfileData();
    assertEquals(7, rows.length);
    // The second entry is a single space for the main set and the set's name, without its indent,
    // for the others.
    assertEquals(Arrays.asList("Radiosonde", " "), rows[0].subList(0, 2));
    assertEquals("Sig Observed", rows[5].get(1));
    // Pressures are truncated for the table, so 850.5 shows as 850.0.
    assertEquals("60.0=209.15 850.0=279.15 970.0=277.15", points((Profile) rows[5].get(2)));
    Profile vapor = (Profile) rows[0].get(4);
    assertEquals(850.0f, vapor.getPressure(0));
    assertEquals((float) Math.exp(2.0), vapor.getValue(0), 0.0001f);
    // The forecast row holds the 10.0015 g/kg mixing ratio, the analysis row has no moisture
    // profile, and the std radcor row has no temperature.
    assertEquals(10.0f, ((Profile) rows[1].get(4)).getValue(0), 0.01f);
    assertNull(rows[2].get(4));
    assertNull(rows[4].get(2));
    for (Vector row : group(RecordTables.missing(3000)).getProfileData()) {
      assertEquals(Arrays.asList(null, null, null), row.subList(2, 5));
    }
  }

  // ---- job 9: the data group dialog ----

  @Test
  void dialogShowsTablesOrTheNotAvailableText() {
    Vector comps = group(raob()).getDataGroupData();
    // Twelve components, four of them tables: parameters, levels, and two more, the last with 26
    // forecast rows.
    assertEquals(12, comps.size());
    List<JTable> t = RecordTables.tables(comps);
    assertEquals(4, t.size());
    assertEquals(2, t.get(0).getColumnCount());
    assertEquals(21, t.get(1).getColumnCount());
    assertEquals(26, t.get(3).getRowCount());
    JTable fcst = t.get(3);
    // Row 20 is 850 mb; empty strings mark columns with no value.
    assertArrayEquals(new Object[] {"850.0", "20.0", "5.0", "50.0", "", "", ""}, RecordTables.row(fcst, 20).toArray());
    assertEquals("", fcst.getValueAt(0, 3));                              // no humidity above 100 mb

    // Both an all-missing buffer and a record never given one produce labels only.
    for (DataGroup empty : new DataGroup[] {group(RecordTables.missing(3000)), new RaobRecord("Radiosonde", 1)}) {
      Vector v = empty.getDataGroupData();
      assertTrue(RecordTables.tables(v).isEmpty());
      List<String> texts = new ArrayList<>();
      for (Object o : v) {
        texts.add(((JLabel) o).getText());
      }
      assertTrue(texts.contains("Radiosonde Not Available"), texts.toString());
    }
  }

  @Test
  void parameterTableDescribesTheCodes() {
    JTable p = RecordTables.tables(group(raob()).getDataGroupData()).get(0);
    assertEquals("72558 ", RecordTables.cell(p, "Station ID"));
    // The table time drops the hour's leading zero.
    assertEquals("9:05 Z", RecordTables.cell(p, "Observation Time"));
    assertEquals("87:  SIPPICAN MARK IIA WITH CHIP THERMISTOR, PRESSURE AND CARBON ELEMENT",
                 RecordTables.cell(p, "Instrument Type"));
    assertEquals("36:  STRATUS NEBULOSUS OR STRATUS FRACTUS OTHER THAN OF BAD WEATHER, OR BOTH",
                 RecordTables.cell(p, "Cloud Type"));
    assertEquals("6:  6 OKTAS", RecordTables.cell(p, "Cloud Amount"));
    assertEquals("All levels passed", RecordTables.cell(p, "NCEP QC flag"));
    assertEquals("4 - Solar and infrared corrected by radiosonde system",
                 RecordTables.cell(p, "Onsite Radiation Correction"));
    // Only the first four of the five getTier1Flags values appear, separated by two spaces.
    assertEquals("0  1  2  0", RecordTables.cell(p, "Tier 1 Flags"));
    assertEquals("Secondary", RecordTables.cell(p, "GRUAN"));

    short[] b = raob();
    b[43] = 96;                                            // a descending sonde is not QC tested
    b[2744] = M;
    b[2745] = 9;
    b[42] = M;
    b[41] = M;
    p = RecordTables.tables(group(b).getDataGroupData()).get(0);
    assertEquals("96:  DESCENDING RADIOSONDE", RecordTables.cell(p, "Instrument Type"));
    assertEquals("9:  CUMULONIMBUS (CB)", RecordTables.cell(p, "Cloud Type"));
    assertEquals("not available", RecordTables.cell(p, "Cloud Amount"));
    assertEquals("Not Tested", RecordTables.cell(p, "NCEP QC flag"));
    assertEquals("not available", RecordTables.cell(p, "Report Type"));
    assertEquals("Land", RecordTables.cell(p, "Station Terrain"));
  }

  @Test
  void levelTableMergesLevelsAndColoursStandardRowsRed() {
    JTable t = RecordTables.tables(group(raob()).getDataGroupData()).get(1);
    // merged by pressure and listed from the top; the 1000 mb level has no drift time
    assertEquals(6, t.getRowCount());
    // Level numbers come from each source. Standard 850, 500 and 70 mb are levels 3, 5 and 12
    // (index + 1), and significant levels count 1 to 3 from the bottom.
    String[][] expect = {{"3", "60.0"}, {"12", "70.0"}, {"5", "500.0"}, {"3", "850.0"},
                         {"2", "850.5"}, {"1", "970.0"}};
    // Only the standard-level rows are red; the rest are white.
    boolean[] red = {false, true, true, true, false, false};
    for (int r = 0; r < 6; r++) {
      assertEquals(expect[r][0], t.getValueAt(r, 0), "level of row " + r);
      assertEquals(expect[r][1], t.getValueAt(r, 1), "pressure of row " + r);
      assertEquals(red[r] ? Color.red : Color.white, background(t, r), "row " + r);
    }
    // standard 850 mb: forecast 20.0 C at 10 g/kg corrected to 18.2 C; height in metres
    assertArrayEquals(new Object[] {"3", "850.0", "5.0", " ", "18.2", "-5.0", " ", "10.0015", "200.0",
        "40.0", "-99.5", t.getValueAt(3, 11), "1500.0", " ", " ", " ", "1", " ", " ", " ", " "},
        RecordTables.row(t, 3).toArray());
    // From 40.0, -100.0 to 40.0, -99.5 is 0.5 degrees of longitude at 40 degrees latitude: about
    // 0.5 × 111.3 × cos 40° ≈ 42.6 km.
    assertEquals(42.6f, Float.parseFloat((String) t.getValueAt(3, 11)), 0.2f);
    assertEquals("18600.0", t.getValueAt(1, 12));                         // level 12 in tens of metres
    assertEquals("19000.0", t.getValueAt(0, 12));                         // 60 mb in tens of metres
    assertEquals("1520.0", t.getValueAt(4, 12));
    // The significant drift time 190 prints as an integer, while the standard one prints as 200.0.
    assertEquals("190", t.getValueAt(4, 8));
    assertEquals("1", t.getValueAt(4, 15));                               // pressure flag
    assertEquals("0.0", t.getValueAt(5, 11));                             // at the launch site

    // a significant level with no pressure is left out; the 60 mb level keeps its number 4
    short[] b = raob();
    b[536] = 4;
    // Copies slot 2 into slot 3 in each of the 14 significant blocks from 537 to 1837, making the
    // 60 mb level the fourth; then level 3 loses its pressure.
    for (int s = 537; s <= 1837; s += 100) {
      b[s + 3] = b[s + 2];
    }
    b[537 + 2] = -32768;
    t = RecordTables.tables(group(b).getDataGroupData()).get(1);
    // Still six rows: the pressureless level is dropped, but the numbering is not closed up.
    assertEquals(6, t.getRowCount());
    assertEquals(Arrays.asList("4", "60.0"), RecordTables.row(t, 0).subList(0, 2));
    assertEquals("19000.0", t.getValueAt(0, 12));
    assertEquals(Arrays.asList("1", "970.0"), RecordTables.row(t, 5).subList(0, 2));
  }

  @Test
  void reanalysisProfilesAddTwoEntriesAndTwoColumns() {
    short[] b = raob();
    // Blocks 500 and 518 hold the standard analysis temperature (tenths of a degree C) and mixing
    // ratio; 2437 and 2537 hold the significant ones, by level index.
    b[500 + 2] = 60; b[518 + 2] = 2358;                    // standard 850 mb analysis
    b[2437 + 1] = 70; b[2537 + 1] = 2048;                  // significant 850.5 mb analysis
    DataGroup g = group(b);
    assertArrayEquals(new String[] {"Radiosonde", "   Forecast", "   Fcst Analysis", "   Std Observed",
        "   Std Radcor", "   Std Analysis", "   Sig Observed", "   Sig Radcor", "   Sig Analysis"},
        g.getProfileNames());
    // Analysis types 12 and 17 follow the standard and significant groups, shifting the later
    // profile indexes.
    assertArrayEquals(new int[] {0, 2, 3, 10, 11, 12, 15, 16, 17}, g.getProfileTypes());
    Profile[] t = g.getTemperatureProfiles();
    Profile[] d = g.getDewpointProfiles();
    assertEquals(9, t.length);
    assertEquals("850.0=279.15", points(t[5]));
    assertEquals("850.5=280.15", points(t[8]));
    assertEquals("60.0=209.15 850.5=279.15 970.0=277.15", points(t[6]));
    assertEquals(EdgeUtils.convertToDewPoint((float) Math.exp(2358 / 1024.0), 850.0f), d[5].getValue(0), 0.001f);
    assertEquals(EdgeUtils.convertToDewPoint((float) Math.exp(2.0), 850.5f), d[8].getValue(0), 0.001f);
    Vector[] rows = g.getProfileData();
    assertEquals(9, rows.length);
    assertEquals("Sig Analysis", rows[8].get(1));
    assertEquals(850.0f, ((Profile) rows[8].get(2)).getPressure(0));
    assertEquals(7, g.getDataForVstats(0).length);                        // always seven sets

    JTable lt = RecordTables.tables(g.getDataGroupData()).get(1);
    // The two analysis columns take the level table from 21 to 23 columns.
    assertEquals(23, lt.getColumnCount());
    assertEquals("Analysis\nTemp", lt.getColumnName(5));
    assertEquals("6.0", lt.getValueAt(3, 5));
    assertEquals("10.0015", lt.getValueAt(3, 9));
    assertEquals("7.0", lt.getValueAt(4, 5));
    // exp(2048 / 1024) = e² ≈ 7.3891.
    assertEquals("7.3891", lt.getValueAt(4, 9));

    short[] only = raob();
    only[2537 + 50] = 100;                                 // any analysis slot switches them on
    assertEquals(9, group(only).getProfileNames().length);
    only = raob();
    only[518 + 17] = 100;
    assertEquals(9, group(only).getTemperatureProfiles().length);
  }

  // ---- job 10: public extras ----

  @Test
  void stationAndFlagGetters() {
    RaobRecord r = (RaobRecord) group(raob());
    assertEquals("72558 ", r.getRaobID());
    // Tier 1 has five flags, the last missing here.
    assertArrayEquals(new int[] {0, 1, 2, 0, -32768}, r.getTier1Flags());
    assertArrayEquals(new int[] {1, 0, 2}, r.getRaobNetworkFlags());
    assertArrayEquals(new int[] {1, 1}, r.getRadiationCorrectionFlags());
    assertEquals(0, r.getNcepQCFlag());
    assertEquals(6, r.getCloudAmount());
    assertEquals(35, r.getDistance());

    short[] b = raob();
    // Onsite code to flag, as listed here: 0 gives 0; 2 and 6 (and the 4 in raob()) give 1; 3 and
    // 7 give 2; 8, 15 and missing give 3.
    short[][] onsite = {{0, 0}, {2, 1}, {6, 1}, {3, 2}, {7, 2}, {8, 3}, {15, 3}, {M, 3}};
    for (short[] c : onsite) {
      b[2747] = c[0];
      assertEquals(c[1], ((RaobRecord) group(b)).getRadiationCorrectionFlags()[1], "onsite " + c[0]);
    }
    RaobRecord none = (RaobRecord) group(RecordTables.missing(3000));
    // All three network flags are -32768 when their slots are missing.
    assertArrayEquals(new int[] {-32768, -32768, -32768}, none.getRaobNetworkFlags());
    assertEquals(-32768, none.getCloudAmount());
  }

  @Test
  void driftPositionsAndDriftBuffer() {
    RaobRecord r = (RaobRecord) group(raob());
    float[] d = r.getDriftPositions();
    // 359 = 5 header values plus three 118-entry blocks, starting at 5 (latitude), 123 (longitude)
    // and 241 (pressure).
    assertEquals(359, d.length);
    assertArrayEquals(new float[] {6, 970.0f, 60.0f, 0, 3300}, Arrays.copyOf(d, 5));
    // Levels are listed bottom up, 970 to 60 mb, with -32768 after the last.
    assertArrayEquals(new float[] {970.0f, 850.5f, 850.0f, 500.0f, 70.0f, 60.0f, -32768.0f},
                      Arrays.copyOfRange(d, 241, 248));
    assertEquals(40.0f, d[5]);
    // Index 3 is the fourth level from the bottom, 500 mb, whose latitude is 5133 / 128 ≈ 40.1.
    assertEquals(5133 / 128.0f, d[5 + 3]);
    // Index 2 is standard 850 mb, at -12736 / 128 = -99.5.
    assertEquals(-99.5f, d[123 + 2]);
    assertEquals(0, r.getRaobDriftDataFlag());

    short[] buf = r.getDriftBuffer();
    assertEquals(1000, buf.length);
    // Header: the station ID one character per value, the raw year, month, day and time, slot 10,
    // the raw latitude and longitude times 128, then the instrument flag in slot 13.
    assertArrayEquals(new short[] {'7', '2', '5', '5', '8', ' ', 2023, 3, 7, 905, 18, 5120, -12800, 0, 2, M},
                      Arrays.copyOf(buf, 16));
    assertEquals(6, buf[55]);
    // Pressures are back in tenths of a mb, with 0 rather than -32768 after the last level. Drift
    // times follow 118 slots later at 174, as do the later blocks at 292, 410, 528 and 646.
    assertArrayEquals(new short[] {9700, 8505, 8500, 5000, 700, 600, 0}, Arrays.copyOfRange(buf, 56, 63));
    assertArrayEquals(new short[] {0, 190, 200, 1000, 3500, 3300, M}, Arrays.copyOfRange(buf, 174, 181));
    assertEquals(5120, buf[292 + 2]);
    // The latitude and longitude blocks keep the raw times-128 values.
    assertEquals(-12736, buf[410 + 2]);
    // The distance block starts with 0 for the launch level.
    assertEquals(0, buf[528]);
    assertEquals(426, buf[528 + 2], 2);                    // about 42.6 km east, times ten
    assertEquals(M, buf[646 + 6]);                         // unused

    short[] b = raob();
    b[38] = 2330;                                          // 23 h falls in the first bin
    b[43] = 31;
    short[] nb = ((RaobRecord) group(b)).getDriftBuffer();
    // Slot 10 is 18 for the 09:05 launch but 6 for 23:30.
    assertEquals(6, nb[10]);
    // Slot 13 depends on the instrument and on slot 2753: 87 gives 0, 31 gives 1, and 31 with slot
    // 2753 set to 1 gives 2.
    assertEquals(1, nb[13]);                               // instrument 31
    b[2753] = 1;
    assertEquals(2, ((RaobRecord) group(b)).getDriftBuffer()[13]);

    RaobRecord none = (RaobRecord) group(RecordTables.missing(3000));
    float[] nd = none.getDriftPositions();
    // Without data, the count is 0 and the first pressures read -32768.
    assertArrayEquals(new float[] {0, -32768, -32768, -32768, -32768}, Arrays.copyOf(nd, 5));
    assertEquals(0, none.getDriftBuffer()[55]);
    assertEquals(0, none.getDriftBuffer()[10]);            // -32768 * 6 wraps to 0
  }
}
