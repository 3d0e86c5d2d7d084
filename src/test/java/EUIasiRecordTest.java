/*
 * Checks EUIasiRecord against 600-value buffers from record(), which fills 90 levels with two
 * pressure arrays, temperatures and mixing ratios and sets a surface pressure that cuts off the
 * levels beneath it. group() wraps a buffer in a record, and each test reads one view: header and
 * flag decoding, surface and cloud-top rows, plot and table profiles, interpolated values, vstats
 * arrays, collocation info and dialog components. Altered copies of record() probe the edge cases:
 * a missing surface pressure keeps every level, blanked temperature and moisture slots leave no
 * profile, and single flag slots switch the QC, cloud, day/night and terrain answers.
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
 * Jobs of EUIasiRecord on 600-value buffers. Level i lies at 0.567 + i mb for i < 30 (thousandths)
 * and at 40.5 + 17*(i-30) mb above (tenths); its temperature is 200 + 0.5*i K and its mixing
 * ratio exp((i-80)*40/1024) g/kg. The surface is 1005.0 mb, so levels 87 (1009.5) and below are cut.
 */
class EUIasiRecordTest
{
  /**
   * Missing-value marker, equal to -32768.
   */
  private static final short M = Short.MIN_VALUE;

  private static short[] record()
  {
    short[] b = RecordTables.missing(600);
    // 5760 / 128 = 45.0 and 1280 / 128 = 10.0 are the asserted position; 1205 gives 12/05, 9 gives
    // hour 09, and 1507 gives 15:07.
    b[3] = 5760; b[4] = 1280; b[5] = 2008; b[6] = 1205; b[7] = 9; b[8] = 1507;
    b[12] = 345; b[13] = 61; b[15] = 8175; b[16] = 4512; b[17] = 2350;
    // Slot 40 (0) reads back as day/night flag 1, slots 44, 45 and 54 together give a passing QC
    // flag, and slot 50 (1) gives "land".
    b[40] = 0; b[44] = 0; b[45] = 0; b[50] = 1; b[54] = 1;
    for (int i = 0; i < 90; i++)
    {
      // Level 30 stores 405 (40.5 mb); level 86 stores 405 + 170 * 56 = 9925 (992.5 mb); level 89
      // stores 10435, still within short range.
      short p = (short)(i < 30 ? 567 + 1000 * i : 405 + 170 * (i - 30));
      b[99 + i] = p;
      // Both pressure arrays receive identical values.
      b[189 + i] = p;
      // 12800 / 64 = 200 K, and each further level adds 32 raw, i.e. 0.5 K.
      b[299 + i] = (short)(12800 + 32 * i);
      // Level 40 gets -1600 and level 86 gets 240, the raw values passed to RecordTables.wv in the
      // assertions.
      b[389 + i] = (short)((i - 80) * 40);
    }
    // 18624 / 64 = 291.0 and 18560 / 64 = 290.0 are the two surface temperatures shown in the
    // dialog.
    b[500] = 2; b[501] = 18624; b[502] = 18560; b[504] = 1920; b[506] = 3850;
    // Two cloud formations; 16000 / 64 = 250 and 17280 / 64 = 270 are their cloud-top
    // temperatures.
    b[529] = 2; b[530] = 1500; b[531] = 800; b[533] = 16000; b[534] = 17280;
    b[536] = 4500; b[537] = 7000; b[539] = 1; b[540] = 2;
    // 10050 reads as a 1005.0 mb surface, which puts level 87 (1009.5 mb) and those below it under
    // the surface.
    b[542] = 10050;
    return b;
  }

  private static DataGroup group(short[] b)
  {
    return new EUIasiRecord(b, "METOP-A IASI", 12);
  }


  @Test
  void loadRecord()
  {
    DataGroup g = new EUIasiRecord("METOP-A IASI", 12);
    assertFalse(g.containsData());
    short[] b = record();
    g.addDataBuffer(b);
    assertTrue(g.containsData());
    // Changing the caller's array after adding it does not change the latitude read back.
    b[3] = 0;
    assertEquals(45.0f, g.getLatitude());
    g.addDataBuffer(RecordTables.missing(600));
    assertFalse(g.containsData());
    short[] one = RecordTables.missing(600);
    // Only the last slot (599) holds a value, and that alone counts as data.
    one[599] = 7;
    assertTrue(group(one).containsData());
  }

  @Test
  void describeObservation()
  {
    DataGroup g = group(record());
    assertEquals("METOP-A IASI", g.getGroupDescription());
    assertEquals("", g.getExtraGroupInfo());
    assertEquals(12, g.getGroupType());
    assertEquals(45.0f, g.getLatitude());
    assertEquals(10.0f, g.getLongitude());
    assertEquals("12/05/2008", g.getDateString());
    assertEquals(20081205, g.getDate());
    assertEquals("09:15:07", g.getTimeString());
    assertEquals(91507, g.getTime());
    assertEquals("land", g.getTerrainString());
    assertEquals(1, g.getTerrain());
    assertEquals(1, g.getSeaNonseaValue());
    assertTrue(g.getQCFlag());
    assertEquals(2, g.getCloudFlag());
    // The same buffer gives cloud flag 2 but 1 for NARCS.
    assertEquals(1, g.getCloudFlagForNarcs());
    assertEquals(1, g.getDayNightFlag());
    assertEquals(1005.0f, g.getSurfacePressure());
    assertTrue(g.hasSeaNonseaValue() && g.hasQCFlag() && g.hasCloudFlag() && g.hasDayNightFlag());

    short[] b = record();
    // 105 gives "1/05"; 123 keeps only its last two digits as hour 23; 502 gives 05:02.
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
    assertEquals(Arrays.asList("METOP-A IASI", 1005.0f, 291.0f, 1), g.getSurfaceData());
    assertEquals(Arrays.asList("METOP-A IASI", 450.0f, 250.0f, 15.0f, false), g.getCloudTopData());

    short[] b = record();
    b[542] = M; b[501] = M; b[530] = M; b[533] = M; b[536] = M;
    g = group(b);
    // Surface pressure and temperature become -999.99, while the terrain value 1 is unaffected.
    assertEquals(Arrays.asList("METOP-A IASI", -999.99f, -999.99f, 1), g.getSurfaceData());
    assertEquals(Arrays.asList("METOP-A IASI", -32768f, -32768f, -32768f, false), g.getCloudTopData());
  }

  @Test
  void profilesForPlot()
  {
    EUIasiRecord r = new EUIasiRecord(record(), "METOP-A IASI", 12);
    DataGroup g = r;
    assertArrayEquals(new String[] {"METOP-A IASI"}, g.getProfileNames());
    assertArrayEquals(new int[] {0}, g.getProfileTypes());

    Profile t = g.getTemperatureProfiles()[0];
    // 90 levels less levels 87 to 89, which lie below the 1005 mb surface.
    assertEquals(87, t.getNumberOfPoints());
    assertEquals(0.567f, t.getPressure(0));
    assertEquals(200.0f, t.getValue(0));
    assertEquals(40.5f, t.getPressure(30));
    // Level 86 lies at 40.5 + 17 * 56 = 992.5 mb.
    assertEquals(992.5f, t.getPressure(86));
    assertEquals(243.0f, t.getValue(86));

    Profile d = g.getDewpointProfiles()[0];
    Profile w = r.getWaterVaporProfiles()[0];
    for (Profile moist : new Profile[] {d, w})
    {
      // 47 points run from 210.5 mb (level 40) to 992.5 mb (level 86).
      assertEquals(47, moist.getNumberOfPoints());
      assertEquals(210.5f, moist.getPressure(0));
      assertEquals(992.5f, moist.getPressure(46));
    }
    assertEquals(RecordTables.wv(240), w.getValue(46));
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(240), 992.5f), d.getValue(46));
    // Level 40 holds raw (40 - 80) * 40 = -1600.
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-1600), 210.5f), d.getValue(0));
  }

  @Test
  void valueAtPressure()
  {
    DataGroup g = group(record());
    assertEquals(243.0f, g.getDataValue(0, 992.5f));
    // 380.5 mb is level 50, so 200 + 0.5 * 50 = 225 K.
    assertEquals(225.0f, g.getDataValue(0, 380.5f));
    float between = g.getDataValue(0, 390f);
    // 390 mb lies between level 50 (380.5 mb) and level 51 (397.5 mb).
    assertTrue(between > 225.0f && between < 225.5f, "" + between);
    assertEquals(RecordTables.wv(240), g.getDataValue(1, 992.5f), 1e-4);
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(240), 992.5f), g.getDataValue(2, 992.5f));
    // Type 3 has no data and yields -32768.
    assertEquals(-32768f, g.getDataValue(3, 992.5f));
  }

  @Test
  void vstatsRows()
  {
    Vector[] v = group(record()).getDataForVstats(0);
    assertEquals(1, v.length);
    assertEquals(4, v[0].size());
    // The temperature and moisture pressure entries are the same array object.
    assertSame(v[0].get(0), v[0].get(2));
    assertEquals(992.5f, ((float[])v[0].get(0))[86]);
    assertEquals(243.0f, ((float[])v[0].get(1))[86]);
    // Level 87, cut below the surface, stays in the array as -999.99, so the array keeps its full
    // length.
    assertEquals(-999.99f, ((float[])v[0].get(1))[87]);
    assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(240), 992.5f), ((float[])v[0].get(3))[86]);
    assertEquals(-999.99f, ((float[])v[0].get(3))[87]);
  }

  @Test
  void collocationInfo()
  {
    Vector info = group(record()).getGroupCollocationInfo();
    assertEquals(1, info.size());
    assertEquals(Arrays.asList("METOP-A IASI", "45.0", "10.0", "12/05/2008", "09:15:07 Z"), info.get(0));
    assertTrue(group(RecordTables.missing(600)).getGroupCollocationInfo().isEmpty());
  }

  @Test
  void profileTable()
  {
    Vector[] rows = group(record()).getProfileData();
    assertEquals(1, rows.length);
    assertEquals(Arrays.asList("METOP-A IASI", "Retrieval"), rows[0].subList(0, 2));
    Profile t = (Profile)rows[0].get(2);
    // Table pressures come out shortened: 0.567 becomes 0.56, 1.567 becomes 1.5, 10.567 becomes
    // 10.0 and 992.5 becomes 992.0.
    assertEquals(0.56f, t.getPressure(0));
    assertEquals(1.5f, t.getPressure(1));
    assertEquals(10.0f, t.getPressure(10));
    assertEquals(992.0f, t.getPressure(86));
    assertEquals(243.0f, t.getValue(86));
    assertEquals(210.0f, ((Profile)rows[0].get(3)).getPressure(0));
    assertEquals(992.0f, ((Profile)rows[0].get(4)).getPressure(46));

    rows = group(RecordTables.missing(600)).getProfileData();
    assertEquals(Arrays.asList("METOP-A IASI", "Retrieval", null, null, null), rows[0]);
  }

  @Test
  void dialogComponents()
  {
    Vector c = group(record()).getDataGroupData();
    assertTrue(RecordTables.labels(c).toString().contains("METOP-A IASI"));
    List<JTable> t = RecordTables.tables(c);
    assertEquals(1, t.size());
    Map<Object, Object> p = new HashMap<>();
    // Maps each first-column label to its second-column text.
    for (int r = 0; r < t.get(0).getRowCount(); r++) p.put(t.get(0).getValueAt(r, 0), t.get(0).getValueAt(r, 1));
    assertEquals("Pass", p.get("Quality Flag"));
    assertEquals("345", p.get("Scan Line"));
    assertEquals("8175", p.get("Spacecraft Altitude"));
    assertEquals("45.12", p.get("Solar Zenith Angle"));
    assertEquals("23.5", p.get("Sat Zenith Angle"));
    assertEquals("not available", p.get("Sat Azimuth Angle"));
    // The dialog shows raw slot 40 (0), while getDayNightFlag maps that same 0 to 1.
    assertEquals("0", p.get("Day/Night Flag"));
    assertEquals("1", p.get("Surface Type"));
    assertEquals("291.0 / 290.0", p.get("Surface Temperatures"));
    assertEquals("60.0", p.get("Integrated CO"));
    assertEquals("38.5", p.get("Integrated CO2"));
    assertEquals("2", p.get("Number Of Cloud Formations"));
    // With two formations, the third entry of each cloud field reads "Missing".
    assertEquals("450.0 / 700.0 / Missing", p.get("Cloud Top Pressure"));
    assertEquals("250.0 / 270.0 / Missing", p.get("Cloud Top Temperature"));
    assertEquals("15.0 / 8.0 / Missing", p.get("Fractional Cloud Cover"));
    assertEquals("1 / 2 / Missing", p.get("Cloud Phase"));

    c = group(RecordTables.missing(600)).getDataGroupData();
    assertTrue(RecordTables.labels(c).toString().contains("Satellite Not Available"));
    assertTrue(RecordTables.labels(c).toString().contains("The selected satellite was not matched to the other"));
    // A record without data builds labels only, with no table.
    assertTrue(RecordTables.tables(c).isEmpty());
  }

  @Test
  void layerDataHeading()
  {
    Vector c = new EUIasiRecord(record(), "METOP-A IASI", 12).buildLayerDataTable();
    assertEquals(2, c.size());
    assertTrue(RecordTables.labels(c).toString().contains("Layer Data"));
  }

  @Test
  void belowSurfaceCutsAndMissingSurface()
  {
    DataGroup g = group(record());
    assertEquals(-32768f, g.getDataValue(0, 1006f));
    assertEquals(-32768f, g.getDataValue(2, 1006f));
    // the 1009.5 mb level is blanked, so nothing lies below 992.5 to interpolate with
    assertEquals(-32768f, g.getDataValue(0, 1000f));
    // Mixing ratio at 1000 mb is likewise unavailable once the level below is blanked.
    assertEquals(-32768f, g.getDataValue(1, 1000f));

    short[] b = record();
    b[542] = M;
    g = group(b);
    // With no surface all 90 temperature levels stay, and the moisture profile covers levels 40 to
    // 89, which is 50 points.
    assertEquals(90, g.getTemperatureProfiles()[0].getNumberOfPoints());
    assertEquals(50, g.getDewpointProfiles()[0].getNumberOfPoints());
    float v = g.getDataValue(0, 1020f);
    // 1020 mb lies between level 87 (1009.5 mb, 243.5 K) and level 88 (1026.5 mb, 244.0 K).
    assertTrue(v > 243.5f && v < 244.0f, "" + v);
    // Level 89 is kept at 200 + 0.5 * 89 = 244.5 K.
    assertEquals(244.5f, ((float[])g.getDataForVstats(0)[0].get(1))[89]);
  }

  @Test
  void profilesWithoutPoints()
  {
    short[] b = record();
    // Slots 299 to 478 cover every temperature (299 to 388) and every mixing ratio (389 to 478).
    for (int i = 299; i < 479; i++) b[i] = M;
    EUIasiRecord r = new EUIasiRecord(b, "METOP-A IASI", 12);
    // The other slots that still hold values keep the record counted as having data.
    assertTrue(r.containsData());
    assertNull(r.getWaterVaporProfiles()[0]);
    assertEquals(-32768f, r.getDataValue(0, 992.5f));
    assertEquals(-32768f, r.getDataValue(1, 992.5f));
    assertNull(r.getProfileData()[0].get(4));

    EUIasiRecord none = new EUIasiRecord(RecordTables.missing(600), "x", 1);
    assertNull(none.getTemperatureProfiles()[0]);
    assertNull(none.getDewpointProfiles()[0]);
    assertNull(none.getWaterVaporProfiles()[0]);
  }

  @Test
  void qcCloudDayNightAndTerrainFlags()
  {
    short[] b = record();
    b[44] = 8191;
    // Raw 8191 in slot 44 passes and 8192 fails.
    assertTrue(group(b).getQCFlag());
    b[44] = 8192;
    assertFalse(group(b).getQCFlag());
    b = record();
    b[45] = 1;
    // Any nonzero slot 45, or a missing slot 54, fails QC.
    assertFalse(group(b).getQCFlag());
    b = record();
    b[54] = M;
    assertFalse(group(b).getQCFlag());

    b = record();
    b[531] = 500;
    // Slot 531 at 500 drops both cloud flags to 1.
    assertEquals(1, group(b).getCloudFlag());
    assertEquals(1, group(b).getCloudFlagForNarcs());
    b[529] = 0;
    // Zero or missing formations give 0, as do missing cloud-top pressures.
    assertEquals(0, group(b).getCloudFlag());
    b[529] = M;
    assertEquals(0, group(b).getCloudFlag());
    b[529] = 2; b[530] = M; b[531] = M;
    assertEquals(0, group(b).getCloudFlag());

    b = record();
    b[40] = 1;
    // Slot 40 maps 0 to 1 and 1 to 0; 2 or missing give -32768.
    assertEquals(0, group(b).getDayNightFlag());
    b[40] = 2;
    assertEquals(-32768, group(b).getDayNightFlag());
    b[40] = M;
    assertEquals(-32768, group(b).getDayNightFlag());

    b = record();
    b[50] = 0;
    // 0 reads "sea" with sea/non-sea value 0; another number is shown as itself, and a nonzero or
    // missing slot 50 gives sea/non-sea value 1.
    assertEquals("sea", group(b).getTerrainString());
    assertEquals(0, group(b).getSeaNonseaValue());
    b[50] = 5;
    assertEquals("5", group(b).getTerrainString());
    assertEquals(1, group(b).getSeaNonseaValue());
    b[50] = M;
    assertEquals(1, group(b).getSeaNonseaValue());
  }
}
