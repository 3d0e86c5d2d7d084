/*
 * Exercises IasiRecord through its DataGroup view, on a buffer that fills all 100 levels with
 * temperatures and water vapour for three profile sets (retrieval, MIT, first guess) along with
 * metadata, cloud and surface fields. record() builds the buffer and group() wraps it. Each test
 * reads decoded metadata, profiles, interpolated values, VSTATS rows or dialog tables, then
 * patches single slots to reach the missing, cut and flag branches.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * Jobs of IasiRecord on 1500-value buffers. Temperatures at level i are 200 + 0.5*i K (MIT +0.5,
 * first guess -0.75); water vapour at level i is exp((i-80)*40/1024) g/kg (MIT +100 raw, first
 * guess -100 raw). The surface is 985.0 mb, so level 95 (986 mb) and effective level 96 (1000 mb)
 * lie below it.
 */
class IasiRecordTest
{
  /**
   * Raw missing marker; decoded missing values appear as -32768f or -999.99f depending on the
   * method.
   */
  private static final short M = Short.MIN_VALUE;

  private static short[] record()
  {
    short[] b = RecordTables.missing(1500);
    // Latitude and longitude are in 1/128 degree: 5184/128 = 40.5 and -12192/128 = -95.25; 2008
    // and 1205 give 12/05/2008, and 9 with 1507 gives 09:15:07.
    b[3] = 5184; b[4] = -12192; b[5] = 2008; b[6] = 1205; b[7] = 9; b[8] = 1507;
    // 27 is the field of view, 1920/64 = 30.0 the view angle, 8170 in tenths a satellite height of
    // 817.0, and 5760 the value the day/night flag compares with 11520.
    b[12] = 3; b[13] = 412; b[14] = 27; b[19] = 1920; b[20] = 8170; b[21] = 3850; b[22] = 5760;
    // 9850 is a 985.0 mb surface, 100 a land fraction of 1.0, and 18560 and 18624 are skin
    // temperatures of 290.0 and 291.0 (MIT) in 1/64 K.
    b[23] = 250; b[24] = 100; b[25] = 9850; b[26] = 18560; b[27] = 18624; b[28] = 18496;
    // 1 is the surface class, and 0 in the QC slot means pass.
    b[29] = 1; b[30] = 95; b[33] = 0;
    // Two cloud layers at 2500 and 5000 tenths (250.0 and 500.0 mb), with fractions of 15 and 10
    // hundredths.
    b[274] = 2; b[275] = 2500; b[276] = 5000; b[283] = 15; b[284] = 10;
    for (int i = 0; i < 100; i++)
    {
      // Temperatures in 1/64 K: 12800/64 = 200 K at level 0, rising 32 raw (0.5 K) per level; MIT
      // is 32 raw higher and first guess 48 lower.
      b[499 + i] = (short)(12800 + 32 * i);
      b[599 + i] = (short)(12832 + 32 * i);
      b[699 + i] = (short)(12752 + 32 * i);
      // At level 95 the three water vapour blocks hold raw 600, 700 and 500, which the
      // expectations pass to RecordTables.wv.
      b[799 + i] = (short)((i - 80) * 40);
      b[899 + i] = (short)((i - 80) * 40 + 100);
      b[999 + i] = (short)((i - 80) * 40 - 100);
    }
    // Level 0's pressure of 16 (0.016 mb), level 96's 10139 (1013.9 mb), and an 8821 that the
    // level table shows as 8.82 in its second column.
    b[299] = 16; b[299 + 96] = 10139; b[399 + 19] = 8821;
    // The flag 1 at level 60 reads Ice and 0 at level 80 reads Water; the 385 in slot 1199 is the
    // column-averaged CO2, shown as 385.0.
    b[1099 + 60] = 1; b[1099 + 80] = 0; b[1199] = 385;
    return b;
  }

  private static DataGroup group(short[] b)
  {
    // Description IASI-A and group type 11 for every test.
    return new IasiRecord(b, "IASI-A", 11);
  }


  @Test
  void loadRecord()
  {
    // A record built without a buffer reports no data until one is added.
    DataGroup g = new IasiRecord("IASI-A", 11);
    assertFalse(g.containsData());
    short[] b = record();
    g.addDataBuffer(b);
    assertTrue(g.containsData());
    // Changing the caller's array after loading leaves latitude at 40.5, so values are taken when
    // the buffer is added.
    b[3] = 0;
    assertEquals(40.5f, g.getLatitude());
    g.addDataBuffer(RecordTables.missing(1500));
    assertFalse(g.containsData());
    short[] one = RecordTables.missing(1500);
    // One non-missing value, even in the last slot, is enough for containsData.
    one[1499] = 7;
    assertTrue(group(one).containsData());
  }

  @Test
  void describeObservation()
  {
    DataGroup g = group(record());
    assertEquals("IASI-A", g.getGroupDescription());
    assertEquals("", g.getExtraGroupInfo());
    assertEquals(11, g.getGroupType());
    assertEquals(40.5f, g.getLatitude());
    assertEquals(-95.25f, g.getLongitude());
    assertEquals("12/05/2008", g.getDateString());
    assertEquals(20081205, g.getDate());
    assertEquals("09:15:07", g.getTimeString());
    assertEquals(91507, g.getTime());
    // The terrain string is the class number as text, unlike the named classes in
    // FocusDayEDRRecord.
    assertEquals("1", g.getTerrainString());
    assertEquals(1, g.getTerrain());
    assertEquals(1, g.getSeaNonseaValue());
    assertTrue(g.getQCFlag());
    // Cloud flag 2 comes from fractions 15 and 10, and the Narcs form maps it to 1.
    assertEquals(2, g.getCloudFlag());
    assertEquals(1, g.getCloudFlagForNarcs());
    // Day/night is 1 here because 5760 is below 11520.
    assertEquals(1, g.getDayNightFlag());
    assertEquals(985.0f, g.getSurfacePressure());
    assertTrue(g.hasSeaNonseaValue() && g.hasQCFlag() && g.hasCloudFlag() && g.hasDayNightFlag());

    short[] b = record();
    // Month 1 prints without a leading zero, and hour 23 comes from 123.
    b[6] = 105; b[7] = 123; b[8] = 502;
    g = group(b);
    assertEquals("1/05/2008", g.getDateString());
    assertEquals("23:05:02", g.getTimeString());
    assertEquals(230502, g.getTime());
  }

  @Test
  void surfaceAndCloudTopRows()
  {
    DataGroup g = group(record());
    assertEquals(Arrays.asList("IASI-A", 985.0f, 290.0f, 1), g.getSurfaceData());
    assertEquals(Arrays.asList("IASI-A", 250.0f, -32768f, 0.15f, false), g.getCloudTopData());

    short[] b = record();
    // Clearing surface pressure, skin temperature, first cloud top and its fraction gives -999.99
    // in the surface row but -32768 in the cloud row; the sea flag stays 1.
    b[25] = M; b[26] = M; b[275] = M; b[283] = M;
    g = group(b);
    assertEquals(Arrays.asList("IASI-A", -999.99f, -999.99f, 1), g.getSurfaceData());
    assertEquals(Arrays.asList("IASI-A", -32768f, -32768f, -32768f, false), g.getCloudTopData());
  }

  @Test
  void profilesForPlot()
  {
    IasiRecord r = new IasiRecord(record(), "IASI-A", 11);
    DataGroup g = r;
    assertArrayEquals(new String[] {"IASI-A", "MIT", "First Guess"}, g.getProfileNames());
    // Profile types are 0, 20 and 1, in the same order as the names.
    assertArrayEquals(new int[] {0, 20, 1}, g.getProfileTypes());

    Profile[] t = g.getTemperatureProfiles();
    assertEquals(3, t.length);
    // Only levels 0 to 94 stay in the temperature profile, ending at 958.5 mb with 200 + 0.5*94 =
    // 247.0 K.
    assertEquals(95, t[0].getNumberOfPoints());
    assertEquals(0.016f, t[0].getPressure(0));
    assertEquals(200.0f, t[0].getValue(0));
    assertEquals(958.5f, t[0].getPressure(94));
    assertEquals(247.0f, t[0].getValue(94));
    assertEquals(247.5f, t[1].getValue(94));
    assertEquals(246.25f, t[2].getValue(94));

    Profile[] d = g.getDewpointProfiles();
    Profile[] w = r.getWaterVaporProfiles();
    for (Profile[] moist : new Profile[][] {d, w})
    {
      // Both moisture sets hold 41 levels, from 206.4 mb down to 972.2 mb, at the same pressures
      // for dewpoint and water vapour.
      assertEquals(41, moist[0].getNumberOfPoints());
      assertEquals(206.4f, moist[0].getPressure(0));
      assertEquals(972.2f, moist[0].getPressure(40));
    }
    assertEquals(RecordTables.wv(600), w[0].getValue(40));
    assertEquals(RecordTables.wv(700), w[1].getValue(40));
    assertEquals(RecordTables.wv(500), w[2].getValue(40));
    // Each set's dewpoint is derived from that set's own water vapour at the level pressure.
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(600), 972.2f), d[0].getValue(40));
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(700), 972.2f), d[1].getValue(40));
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(500), 972.2f), d[2].getValue(40));
  }

  @Test
  void valueAtPressure()
  {
    DataGroup g = group(record());
    // At level 74 (496.6 mb), types 0, 3 and 9 give retrieval, first guess and MIT: 237.0, 236.25
    // and 237.5.
    assertEquals(237.0f, g.getDataValue(0, 496.6f));
    assertEquals(236.25f, g.getDataValue(3, 496.6f));
    assertEquals(237.5f, g.getDataValue(9, 496.6f));
    // 500 mb falls between levels 74 and 75, so it interpolates between 237.0 and 237.5.
    float between = g.getDataValue(0, 500f);
    assertTrue(between > 237.0f && between < 237.5f, "" + between);
    // Types 1, 4 and 10 give water vapour and 2, 5 and 11 give dewpoint for retrieval, first guess
    // and MIT; type 12 has no value.
    assertEquals(RecordTables.wv(600), g.getDataValue(1, 972.2f), 1e-4);
    assertEquals(RecordTables.wv(500), g.getDataValue(4, 972.2f), 1e-4);
    assertEquals(RecordTables.wv(700), g.getDataValue(10, 972.2f), 1e-4);
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(600), 972.2f), g.getDataValue(2, 972.2f));
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(500), 972.2f), g.getDataValue(5, 972.2f));
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(700), 972.2f), g.getDataValue(11, 972.2f));
    assertEquals(-32768f, g.getDataValue(12, 496.6f));
  }

  @Test
  void vstatsRows()
  {
    // One VSTATS row per profile set, each with four 100-level arrays.
    Vector[] v = group(record()).getDataForVstats(0);
    assertEquals(3, v.length);
    float[] expected = {237.0f, 237.5f, 236.25f};
    for (int k = 0; k < 3; k++)
    {
      assertEquals(4, v[k].size());
      assertEquals(496.6f, ((float[])v[k].get(0))[74]);
      assertEquals(expected[k], ((float[])v[k].get(1))[74]);
      // Temperature at index 95 is missing while the moisture pressure there is 972.2, so the two
      // pressure arrays differ.
      assertEquals(-999.99f, ((float[])v[k].get(1))[95]);
      assertEquals(972.2f, ((float[])v[k].get(2))[95]);
      // All three rows share the same pressure array object.
      assertSame(v[0].get(0), v[k].get(0));
    }
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(600), 972.2f), ((float[])v[0].get(3))[95]);
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(700), 972.2f), ((float[])v[1].get(3))[95]);
    // Index 96 has no dewpoint.
    assertEquals(-999.99f, ((float[])v[0].get(3))[96]);
  }

  @Test
  void collocationInfo()
  {
    Vector info = group(record()).getGroupCollocationInfo();
    assertEquals(1, info.size());
    assertEquals(Arrays.asList("IASI-A", "40.5", "-95.25", "12/05/2008", "09:15:07 Z"), info.get(0));
    // An empty record gives no collocation rows.
    assertTrue(group(RecordTables.missing(1500)).getGroupCollocationInfo().isEmpty());
  }

  @Test
  void profileTable()
  {
    // Three rows in name order, each labelled Retrieval, MIT or First Guess, then temperature,
    // dewpoint and water vapour profiles.
    Vector[] rows = group(record()).getProfileData();
    assertEquals(3, rows.length);
    assertEquals(Arrays.asList("IASI-A", "Retrieval"), rows[0].subList(0, 2));
    assertEquals("MIT", rows[1].get(1));
    assertEquals("First Guess", rows[2].get(1));
    Profile t = (Profile)rows[0].get(2);
    // Pressures here are truncated: 0.016 becomes 0.01, 958.5 becomes 958.0, and 206.4 becomes
    // 206.0.
    assertEquals(0.01f, t.getPressure(0));
    assertEquals(5.8f, t.getPressure(16));
    assertEquals(958.0f, t.getPressure(94));
    assertEquals(247.0f, t.getValue(94));
    assertEquals(206.0f, ((Profile)rows[1].get(3)).getPressure(0));
    assertEquals(972.0f, ((Profile)rows[2].get(4)).getPressure(40));

    // An empty buffer still gives three rows, but with null profiles.
    rows = group(RecordTables.missing(1500)).getProfileData();
    assertEquals(3, rows.length);
    for (Vector row : rows)
      assertEquals(Arrays.asList(null, null, null), row.subList(2, 5));
  }

  @Test
  void dialogComponents()
  {
    Vector c = group(record()).getDataGroupData();
    assertTrue(RecordTables.labels(c).toString().contains("IASI-A") && RecordTables.labels(c).toString().contains("Level Data"));
    List<JTable> t = RecordTables.tables(c);
    assertEquals(2, t.size());
    Map<Object, Object> p = new HashMap<>();
    // Turns the parameter table into a name-to-value map.
    for (int r = 0; r < t.get(0).getRowCount(); r++) p.put(t.get(0).getValueAt(r, 0), t.get(0).getValueAt(r, 1));
    assertEquals("Pass", p.get("Quality Flag"));
    assertEquals("27", p.get("Field Of View"));
    assertEquals("30.0", p.get("View Angle"));
    assertEquals("817.0", p.get("Satellite Height"));
    assertEquals("1.0", p.get("Land Fraction"));
    assertEquals("985.0", p.get("Surface Pressure"));
    assertEquals("291.0", p.get("MIT Skin Temperature"));
    assertEquals("385.0", p.get("Column Averaged CO2"));
    // Both cloud layers are joined with a slash.
    assertEquals("250.0 / 500.0", p.get("Cloud Top Pressures"));
    assertEquals("0.15 / 0.1", p.get("Cloud Top Fractional Coverage"));

    JTable level = t.get(1);
    assertEquals(100, level.getRowCount());
    assertEquals(11, level.getColumnCount());
    // 0.016 rounds to 0.02 here, unlike the truncation in the profile table.
    assertEquals("0.02", level.getValueAt(0, 0));
    assertEquals("1013.9", level.getValueAt(96, 0));
    assertEquals("8.82", level.getValueAt(19, 1));
    // An unset level pressure shows as a single space.
    assertEquals(" ", level.getValueAt(1, 0));
    assertEquals("247.0", level.getValueAt(94, 2));
    assertEquals("247.5", level.getValueAt(94, 3));
    assertEquals("246.25", level.getValueAt(94, 4));
    // exp(600/1024) = 1.7967 for level 95's raw 600, shown to four digits.
    assertEquals("1.7967", level.getValueAt(95, 5));
    assertEquals("Ice", level.getValueAt(60, 8));
    assertEquals("Water", level.getValueAt(80, 8));
    // CO2 appears on row 0 only.
    assertEquals("385.0", level.getValueAt(0, 9));
    assertEquals(" ", level.getValueAt(0, 10));

    c = group(RecordTables.missing(1500)).getDataGroupData();
    assertTrue(RecordTables.labels(c).toString().contains("Satellite Not Available"));
    assertTrue(RecordTables.tables(c).isEmpty());
  }

  @Test
  void belowSurfaceCutsAndMissingSurface()
  {
    DataGroup g = group(record());
    // 990 mb is below the 985.0 mb surface, so neither temperature nor dewpoint has a value there.
    assertEquals(-32768f, g.getDataValue(0, 990f));
    assertEquals(-32768f, g.getDataValue(2, 990f));
    // the 986 mb level is blanked, so nothing lies below 958.5 to interpolate with
    assertEquals(-32768f, g.getDataValue(0, 980f));
    assertEquals(-32768f, g.getDataValue(1, 984f));

    // Without a surface pressure nothing is cut: all 100 temperature levels and 45 moisture levels
    // stay, and 1050 mb falls between 248.5 and 249.0 K.
    short[] b = record();
    b[25] = M;
    g = group(b);
    assertEquals(100, g.getTemperatureProfiles()[0].getNumberOfPoints());
    assertEquals(45, g.getDewpointProfiles()[0].getNumberOfPoints());
    float v = g.getDataValue(0, 1050f);
    assertTrue(v > 248.5f && v < 249.0f, "" + v);
    // Level 99's temperature of 200 + 0.5*99 = 249.5 is kept in VSTATS.
    assertEquals(249.5f, ((float[])g.getDataForVstats(0)[0].get(1))[99]);
  }

  @Test
  void profilesWithoutPoints()
  {
    short[] b = record();
    // Clearing every temperature and water vapour block leaves the metadata, so containsData stays
    // true while all profiles and values are missing.
    for (int i = 499; i < 1099; i++) b[i] = M;
    IasiRecord r = new IasiRecord(b, "IASI-A", 11);
    assertTrue(r.containsData());
    assertArrayEquals(new Profile[3], r.getWaterVaporProfiles());
    assertEquals(-32768f, r.getDataValue(0, 496.6f));
    assertEquals(-32768f, r.getDataValue(1, 972.2f));
    Vector[] rows = r.getProfileData();
    assertNull(rows[0].get(4));

    // Empty records still return three-slot arrays of nulls.
    assertArrayEquals(new Profile[3], group(RecordTables.missing(1500)).getTemperatureProfiles());
    assertArrayEquals(new Profile[3], group(RecordTables.missing(1500)).getDewpointProfiles());
    assertArrayEquals(new Profile[3], new IasiRecord(RecordTables.missing(1500), "x", 1).getWaterVaporProfiles());
  }

  @Test
  void qcCloudDayNightAndSeaFlags()
  {
    short[] b = record();
    // QC passes only on 0; 1 and missing both fail.
    b[33] = 1;
    assertFalse(group(b).getQCFlag());
    b[33] = M;
    assertFalse(group(b).getQCFlag());

    b = record();
    // Fractions 15 and 5 give flag 1.
    b[284] = 5;
    assertEquals(1, group(b).getCloudFlag());
    // A 0 or missing in slot 274 gives flag 0.
    b[274] = 0;
    assertEquals(0, group(b).getCloudFlag());
    b[274] = M;
    assertEquals(0, group(b).getCloudFlag());
    // With both fractions missing the flag is 0, while a single fraction of 21 gives 2, which the
    // Narcs form maps to 1.
    b[274] = 2; b[283] = M; b[284] = M;
    assertEquals(0, group(b).getCloudFlag());
    b[283] = 21;
    assertEquals(2, group(b).getCloudFlag());
    assertEquals(1, group(b).getCloudFlagForNarcs());

    b = record();
    // The day/night switch is at 11520: that value gives 0, one less gives 1, and missing gives
    // -32768.
    b[22] = 11520;
    assertEquals(0, group(b).getDayNightFlag());
    b[22] = 11519;
    assertEquals(1, group(b).getDayNightFlag());
    b[22] = M;
    assertEquals(-32768, group(b).getDayNightFlag());

    b = record();
    // Surface class 2 gives sea (0); a missing class counts as non-sea.
    b[29] = 2;
    assertEquals(0, group(b).getSeaNonseaValue());
    b[29] = M;
    assertEquals(1, group(b).getSeaNonseaValue());
  }
}
