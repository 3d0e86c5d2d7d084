/*
 * Tests the radio-occultation record against one synthetic 5000-short buffer from record(), whose
 * comment lists the encoded levels. The record gives four profiles, each read from its own slot
 * blocks: the retrieval, a model set from slots 1930-2110, an analysis set from 4350-4470 and a
 * raw dry set from 2480 and 2780. The tests check the profiles, values at a pressure, statistics
 * rows, collocation rows and the dialog tables. Retrieved slots are stored surface first, so
 * wherever the record turns them top first, slot i lands at index 199-i. RecordTables supplies the
 * missing buffer, the moisture encoding ln and its expected decoding q, and table lookups.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class CosmicGPRSORecordTest
   {
   /**
    * M is the missing code for a short slot; MISSING is the float fill the record uses in its
    * arrays and for a missing surface pressure.
    */
   private static final short M = -32768;
   private static final float MISSING = -999.99f;

   private static short k64(double temp)
      {
      // Temperatures are stored as kelvin times 64, rounded, so 286.5 becomes 18336.
      return (short)Math.round(temp * 64);
      }

   /** Two characters a short, high byte first. */
   private static void text(short[] b, int at, String s)
      {
      // An odd-length string gets a space in the low byte of its last short.
      for(int i=0; i<s.length(); i+=2)
         b[at+i/2] = (short)((s.charAt(i) << 8) | (i+1 < s.length() ? s.charAt(i+1) : ' '));
      }

   /**
    * 12.5S 145.25E, 7 Dec 2012 03:45:07, QC passed. Retrieved slot i (surface first; tenths for
    * i < 80, hundredths after): 0: 985.9, 10: 850, 40: 500, 79: 250, 80: 200, 150: 85, 199: 10.3 mb,
    * temperature 260+i, mixing ratio 1660+i (none at 199). GFS slots 0-3: 1000, 850, 500, 100 mb;
    * analysis slots 0-1: 925, 700 mb; raw dry (top first, hundredths for the first 40): 0.55,
    * 5.67, 300, 900 mb.
    */
   private static short[] record()
      {
      // All slots start missing; only the slots set below carry data.
      short[] b = RecordTables.missing(5000);
      // Latitude and longitude are stored times 128 (-1600 is -12.5, 18592 is 145.25), and the
      // date and time are spread over slots 5 to 8.
      b[1] = 1; b[3] = -1600; b[4] = 18592; b[5] = 2012; b[6] = 1207; b[7] = 3; b[8] = 4507;
      // Slots 9, 10, 18 and 19 appear unchanged in the parameter table. Slot 46 is the quality
      // code, where 0 passes.
      b[9] = 12; b[10] = 2345; b[18] = 22; b[19] = 740; b[46] = 0;
      // The file name text starts at slot 28 and the processing-center text at 40.
      text(b, 28, "atmPrf_C001.2012.342");
      text(b, 40, "UCAR CDAAC");
      // Only seven retrieved slots get data. Slot 199 gets no mixing ratio because mr has six
      // entries.
      int[] slot = {0, 10, 40, 79, 80, 150, 199};
      int[] press = {9859, 8500, 5000, 2500, 20000, 8500, 1030};
      double[] temp = {286.5, 280.0, 254.0, 221.5, 216.5, 216.5, 233.5};
      double[] mr = {7.0, 5.0, 1.0, 0.06, 0.03, 0.003};
      for(int k=0; k<slot.length; k++)
         {
         int i = slot[k];
         // Below slot 80 pressures are tenths (9859 = 985.9 mb); from slot 80 on they are
         // hundredths (20000 = 200 mb, 1030 = 10.3 mb).
         b[660+i] = (short)press[k];
         b[260+i] = k64(temp[k]);
         if(k < mr.length) b[1660+i] = RecordTables.ln(mr[k]);
         }
      // Extra level-table columns are set here for slot 0. Slot 60 is shown as 0.2, vapor pressure
      // is at 460, refractivity at 860, latitude at 1060, longitude at 1260 and a further product
      // at 1460. Slot 80's 9000 and 210 test the hundredths split.
      b[60] = 2; b[460] = RecordTables.ln(11.4); b[860] = 2667; b[860+79] = 1100; b[860+80] = 9000;
      b[1060] = -1600; b[1260] = 18592; b[1460] = 194; b[1460+80] = 210;
      int[] gp = {10000, 8500, 5000, 1000};
      double[] gt = {288.0, 280.5, 255.0, 217.0};
      double[] gq = {8.0, 5.0, 1.0, 0.003};
      for(int i=0; i<gp.length; i++)
         {
         b[1990+i] = (short)gp[i]; b[1930+i] = k64(gt[i]); b[2110+i] = RecordTables.ln(gq[i]);
         b[1960+i] = RecordTables.ln(gq[i] * gp[i] / 10 / 622.0);
         }
      // Slot 0's vapor pressure is overridden with raw 2048, so the table expects q(e^2) there.
      // Slots 1900, 2020, 2050 and 2080 fill the other columns of that row.
      b[1900] = 1; b[1960] = 2048; b[2020] = 2690; b[2050] = -1600; b[2080] = 18592;
      // Analysis slot 0 is 925 mb and slot 1 is 700 mb: pressure at 4410, temperature at 4350,
      // mixing ratio at 4470. Slots 4320, 4380 and 4440 fill the extra columns of the 925 mb row.
      b[4410] = 9250; b[4350] = k64(284.0); b[4470] = RecordTables.ln(6.0);
      b[4320] = 8; b[4380] = RecordTables.ln(8.9); b[4440] = 2521;
      b[4411] = 7000; b[4351] = k64(270.0); b[4471] = RecordTables.ln(2.0);
      // The first 40 raw slots hold pressures in hundredths (55 = 0.55 mb, 567 = 5.67 mb), and
      // later slots hold tenths (3000 = 300 mb).
      int[] rp = {55, 567, 3000, 9000};
      double[] rt = {260.0, 225.0, 230.0, 283.0};
      for(int i=0; i<4; i++)
         {
         int at = i < 2 ? i * 39 : 38 + i;         // raw slots 0, 39, 40, 41
         b[2780+at] = (short)rp[i]; b[2480+at] = k64(rt[i]);
         }
      return b;
      }

   private static DataGroup group(short[] b)
      {
      // Every record gets the same description and group type 5.
      return new CosmicGPRSORecord(b, "COSMIC", 5);
      }


   // ---- one test a job ----

   @Test
   void loadsABufferAndTellsAnAllMissingOneHasNoData()
      {
      CosmicGPRSORecord rec = new CosmicGPRSORecord(record(), "COSMIC", 5);
      assertTrue(rec.containsData());
      assertEquals(5, rec.getGroupType());
      // Loading an all-missing buffer replaces the earlier data.
      rec.addDataBuffer(RecordTables.missing(5000));
      assertFalse(rec.containsData());

      // An empty record filled later behaves as if it had been built with the buffer.
      CosmicGPRSORecord later = new CosmicGPRSORecord("COSMIC", 5);
      assertFalse(later.containsData());
      later.addDataBuffer(record());
      assertTrue(later.containsData());
      assertEquals(-12.5f, later.getLatitude());

      // The no-argument constructor also accepts a buffer afterwards.
      CosmicGPRSORecord bare = new CosmicGPRSORecord();
      bare.addDataBuffer(record());
      assertTrue(bare.containsData());
      }

   @Test
   void describesTheObservation()
      {
      DataGroup g = group(record());
      assertEquals("COSMIC", g.getGroupDescription());
      assertEquals("", g.getExtraGroupInfo());
      assertEquals(-12.5f, g.getLatitude());
      assertEquals(145.25f, g.getLongitude());
      assertEquals("12/07/2012", g.getDateString());
      assertEquals(20121207, g.getDate());
      assertEquals("03:45:07", g.getTimeString());
      assertEquals(34507, g.getTime());
      // There is no terrain, cloud or day/night data, which shows as an empty string, the -32768
      // code and false has-flags; only the quality flag is present.
      assertEquals("", g.getTerrainString());
      assertEquals(-32768, g.getTerrain());
      assertFalse(g.hasSeaNonseaValue());
      assertEquals(-32768, g.getSeaNonseaValue());
      assertTrue(g.hasQCFlag());
      assertTrue(g.getQCFlag());
      assertFalse(g.hasCloudFlag());
      assertEquals(-32768, g.getCloudFlag());
      assertEquals(-32768, g.getCloudFlagForNarcs());
      assertFalse(g.hasDayNightFlag());
      assertEquals(-32768, g.getDayNightFlag());
      // the pressure of the lowest retrieved level
      assertEquals(985.9f, g.getSurfacePressure());
      }

   @Test
   void surfaceAndCloudTopRowsHoldOnlyPlaceholders()
      {
      DataGroup g = group(record());
      // Unlike the cloud-top row, the surface row ends with an int placeholder, not a float.
      assertEquals(Arrays.asList("COSMIC", -32768f, -32768f, -32768), g.getSurfaceData());
      assertEquals(Arrays.asList("COSMIC", -32768f, -32768f, -32768f, false), g.getCloudTopData());
      }

   @Test
   void givesFourProfilesInNameOrder()
      {
      DataGroup g = group(record());
      // Every name except the retrieval's has leading spaces, and the profile types are 0, 2, 3
      // and 21.
      assertArrayEquals(new String[] {"COSMIC", "  ECMWF", "  NCEP Analysis", "  Raw Dry"}, g.getProfileNames());
      assertArrayEquals(new int[] {0, 2, 3, 21}, g.getProfileTypes());

      Profile[] t = g.getTemperatureProfiles();
      // Profiles run top first: the retrieval's seven filled slots come out reversed, with the
      // missing slots dropped.
      assertArrayEquals(new float[] {10.3f, 85f, 200f, 250f, 500f, 850f, 985.9f}, RecordTables.points(t[0], true));
      assertArrayEquals(new float[] {233.5f, 216.5f, 216.5f, 221.5f, 254f, 280f, 286.5f},
                        RecordTables.points(t[0], false));
      assertArrayEquals(new float[] {100f, 500f, 850f, 1000f}, RecordTables.points(t[1], true));
      assertArrayEquals(new float[] {217f, 255f, 280.5f, 288f}, RecordTables.points(t[1], false));
      // The analysis slots are stored 925 then 700 mb but come out top first.
      assertArrayEquals(new float[] {700f, 925f}, RecordTables.points(t[2], true));
      assertArrayEquals(new float[] {270f, 284f}, RecordTables.points(t[2], false));
      // The raw values keep their stored order, which is already top first.
      assertArrayEquals(new float[] {0.55f, 5.67f, 300f, 900f}, RecordTables.points(t[3], true));
      assertArrayEquals(new float[] {260f, 225f, 230f, 283f}, RecordTables.points(t[3], false));

      Profile[] d = g.getDewpointProfiles();
      // only at or below 200 mb: the 85 mb level of the retrieval and 100 mb of GFS are left out
      assertArrayEquals(new float[] {200f, 250f, 500f, 850f, 985.9f}, RecordTables.points(d[0], true));
      // Index 3 is 850 mb, the dewpoint of mixing ratio 5.0 converted at that pressure.
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.q(5.0), 850f), d[0].getValue(3), 1e-4);
      assertArrayEquals(new float[] {500f, 850f, 1000f}, RecordTables.points(d[1], true));
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.q(8.0), 1000f), d[1].getValue(2), 1e-4);
      assertArrayEquals(new float[] {700f, 925f}, RecordTables.points(d[2], true));
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.q(2.0), 700f), d[2].getValue(0), 1e-4);
      // The raw dry dewpoint is an empty profile, not null.
      assertEquals(0, d[3].getNumberOfPoints());

      Profile[] w = ((CosmicGPRSORecord)g).getWaterVaporProfiles();
      assertArrayEquals(new float[] {200f, 250f, 500f, 850f, 985.9f}, RecordTables.points(w[0], true));
      // Only the retrieval has a water-vapour profile, holding mixing ratios on the same levels
      // from 200 mb down.
      assertArrayEquals(new float[] {RecordTables.q(0.03), RecordTables.q(0.06), 1f, RecordTables.q(5.0),
                                     RecordTables.q(7.0)}, RecordTables.points(w[0], false));
      assertNull(w[1]); assertNull(w[2]); assertNull(w[3]);
      }

   @Test
   void givesTheValueAtAPressure()
      {
      DataGroup g = group(record());
      // Types 0 to 2 are the retrieval temperature, mixing ratio and dewpoint; types 3 to 5 are
      // the same for the model set.
      assertEquals(254.0f, g.getDataValue(0, 500f));
      // 700 mb lies between 500 mb (254 K) and 850 mb (280 K) and is interpolated in log pressure:
      // f = ln(1.4)/ln(1.7) ≈ 0.634, giving about 270.5 K.
      double f = Math.log(700 / 500.0) / Math.log(850 / 500.0);
      assertEquals(254 + f * 26, g.getDataValue(0, 700f), 1e-3);
      assertEquals(EdgeUtils.convertToDewPoint(1.0f, 500f), g.getDataValue(2, 500f), 1e-4);
      assertEquals(1.0f, g.getDataValue(1, 500f), 1e-3);
      assertEquals(280.5f, g.getDataValue(3, 850f));
      assertEquals(RecordTables.q(5.0), g.getDataValue(4, 850f), 1e-3);
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.q(5.0), 850f), g.getDataValue(5, 850f), 1e-4);
      }

   @Test
   void givesFourVstatsRows()
      {
      // There are four rows, one per profile. In each, element 0 and element 2 are the same
      // pressure array, serving both temperature and moisture.
      Vector[] rows = group(record()).getDataForVstats(0);
      assertEquals(4, rows.length);
      for(Vector r : rows) assertSame(r.elementAt(0), r.elementAt(2));
      // Retrieval arrays hold all 200 slots top first, with slot i at index 199-i and empty slots
      // holding -999.99.
      float[] p0 = (float[])rows[0].elementAt(0);
      assertEquals(200, p0.length);
      assertEquals(10.3f, p0[0]);
      assertEquals(985.9f, p0[199]);
      assertEquals(MISSING, p0[1]);
      assertEquals(233.5f, ((float[])rows[0].elementAt(1))[0]);
      // Index 159 is slot 40, the 500 mb level with mixing ratio 1.0.
      assertEquals(EdgeUtils.convertToDewPoint(1.0f, 500f), ((float[])rows[0].elementAt(3))[159], 1e-4);
      float[] p1 = (float[])rows[1].elementAt(0);
      // Model arrays hold 30 slots, with slot 0 at index 29.
      assertEquals(30, p1.length);
      assertEquals(1000f, p1[29]);
      assertEquals(288f, ((float[])rows[1].elementAt(1))[29]);
      assertEquals(925f, ((float[])rows[2].elementAt(0))[29]);
      assertEquals(284f, ((float[])rows[2].elementAt(1))[29]);
      float[] p3 = (float[])rows[3].elementAt(0);
      // Raw arrays hold 300 slots in stored order, and every raw dewpoint is -999.99.
      assertEquals(300, p3.length);
      assertEquals(0.55f, p3[0]);
      assertEquals(283f, ((float[])rows[3].elementAt(1))[41]);
      float[] rawDew = (float[])rows[3].elementAt(3);
      assertEquals(300, rawDew.length);
      for(float v : rawDew) assertEquals(MISSING, v);
      }

   @Test
   void givesCollocationInfoOnlyWithData()
      {
      // There is one row, for the observation only; the all-missing record gives none.
      assertEquals(Arrays.asList(Arrays.asList("COSMIC", "-12.5", "145.25", "12/07/2012", "03:45:07 Z")),
                   group(record()).getGroupCollocationInfo());
      assertTrue(group(RecordTables.missing(5000)).getGroupCollocationInfo().isEmpty());
      }

   @Test
   void givesTheProfileTableWithTruncatedPressures()
      {
      Vector[] rows = group(record()).getProfileData();
      assertEquals(4, rows.length);
      String[] names = {"Retrieval", "ECMWF", "NCEP Analysis", "Raw Dry"};
      for(int i=0; i<4; i++)
         {
         assertEquals("COSMIC", rows[i].elementAt(0));
         assertEquals(names[i], rows[i].elementAt(1));
         }
      // Profile-table pressures are shortened from the profile ones: 10.3 and 985.9 show as 10 and
      // 985.
      assertArrayEquals(new float[] {10f, 85f, 200f, 250f, 500f, 850f, 985f},
                        RecordTables.points((Profile)rows[0].elementAt(2), true));
      assertArrayEquals(new float[] {200f, 250f, 500f, 850f, 985f},
                        RecordTables.points((Profile)rows[0].elementAt(3), true));
      assertArrayEquals(new float[] {200f, 250f, 500f, 850f, 985f},
                        RecordTables.points((Profile)rows[0].elementAt(4), true));
      // 5.67 shows as 5.6, while 0.55 is kept.
      assertArrayEquals(new float[] {0.55f, 5.6f, 300f, 900f},
                        RecordTables.points((Profile)rows[3].elementAt(2), true));
      // Only the retrieval row has a water-vapour profile.
      assertNull(rows[1].elementAt(4));

      // Without data each row keeps its description and label, followed by three nulls.
      Vector[] none = group(RecordTables.missing(5000)).getProfileData();
      assertEquals(Arrays.asList("COSMIC", "Retrieval", null, null, null), none[0]);
      assertEquals(Arrays.asList("COSMIC", "Raw Dry", null, null, null), none[3]);
      }

   @Test
   void buildsTheParameterLevelAndGfsTables()
      {
      DataGroup g = group(record());
      Vector comps = g.getDataGroupData();
      assertEquals(Arrays.asList(" ", "<html><font size=+1><bold>COSMIC</bold></font></html>", " ", " ",
                                 "<html><font size=+1><bold>Level Data</bold></font></html>", " ",
                                 "<html><font size=+1><bold>NCEP GFS Level Data</bold></font></html>"), RecordTables.labels(comps));
      List<JTable> t = RecordTables.tables(comps);
      assertEquals(3, t.size());

      JTable par = t.get(0);
      assertEquals(11, par.getRowCount());
      // The parameter values are the quality flag and screening, a blank, the scene type, the four
      // header numbers, another blank and the two text fields.
      assertEquals(Arrays.asList("Passed", "Passed", " ", "Retrieved Scene", "12", "2345", "22", "740", " ",
                                 "atmPrf_C001.2012.342", "UCAR CDAAC"), column(par, 1));

      JTable lev = t.get(1);
      // There is one level-table row per retrieved slot, 200 in all.
      assertEquals(200, lev.getRowCount());
      assertEquals("Vapor\nPressure", lev.getColumnName(3));
      assertTrue(lev.getColumnModel().getColumn(3).getHeaderRenderer() instanceof MultiLineHeaderRenderer);
      // the first row is slot 199 (top), the last slot 0 (the lowest level)
      assertEquals(Arrays.asList(" ", "10.3", "233.5", " ", " ", " ", " ", " ", " "), RecordTables.row(lev, 0));
      // Row 199 is slot 0. It shows slot 60 as 0.2, then pressure, temperature, vapor pressure,
      // mixing ratio, refractivity 2667 as 266.7, latitude, longitude and 194 as 19.4.
      assertEquals(Arrays.asList("0.2", "985.9", "286.5", "" + EdgeUtils.fourDigits(RecordTables.q(11.4)),
                                 "" + EdgeUtils.fourDigits(RecordTables.q(7.0)), "266.7", "-12.5", "145.25", "19.4"),
                   RecordTables.row(lev, 199));

      JTable gfs = t.get(2);
      // The model table puts the two model sets side by side: columns 0-7 for the first set, a
      // blank column 8, then the analysis set from column 9, over 30 rows.
      assertEquals(30, gfs.getRowCount());
      assertEquals(15, gfs.getColumnCount());
      assertEquals("ECMWF\nVapor\nPressure", gfs.getColumnName(3));
      assertEquals(Arrays.asList("0.1", "1000.0", "288.0", "" + EdgeUtils.fourDigits(RecordTables.q(Math.exp(2))),
                                 "" + EdgeUtils.fourDigits(RecordTables.q(8.0)), "269.0", "-12.5", "145.25", " ",
                                 "0.8", "925.0", "284.0", "" + EdgeUtils.fourDigits(RecordTables.q(8.9)),
                                 "" + EdgeUtils.fourDigits(RecordTables.q(6.0)), "252.1"), RecordTables.row(gfs, 29));
      // Model slot 3 (100 mb) is row 26, counting up from slot 0 at row 29, and row 0 is empty.
      assertEquals("100.0", gfs.getValueAt(26, 1));
      assertEquals(" ", gfs.getValueAt(0, 1));
      }

   private static List<Object> column(JTable t, int c)
      {
      // Gathers one column's cell values, top row first.
      List<Object> out = new ArrayList<>();
      for(int r=0; r<t.getRowCount(); r++) out.add(t.getValueAt(r, c));
      return out;
      }

   @Test
   void theLevelTablesArePublicAndStandAlone()
      {
      CosmicGPRSORecord rec = new CosmicGPRSORecord(record(), "COSMIC", 5);
      // The level table can be built without the rest of the dialog: a spacer label, its heading
      // and the table.
      Vector lev = rec.buildLevelDataTable();
      assertEquals(Arrays.asList(" ", "<html><font size=+1><bold>Level Data</bold></font></html>"), RecordTables.labels(lev));
      assertEquals(200, RecordTables.tables(lev).get(0).getRowCount());
      Vector gfs = rec.buildGFSLevelDataTable();
      assertEquals(30, RecordTables.tables(gfs).get(0).getRowCount());
      // The last model-table column is the analysis refractivity.
      assertEquals("Analysis\nRefractivity", RecordTables.tables(gfs).get(0).getColumnName(14));
      }

   // ---- rules and branches ----

   @Test
   void anEmptyRecordGivesNullProfilesAndTheNotAvailableDialog()
      {
      DataGroup g = group(RecordTables.missing(5000));
      assertFalse(g.containsData());
      // Each profile getter gives a four-slot array of nulls.
      assertArrayEquals(new Profile[4], g.getTemperatureProfiles());
      assertArrayEquals(new Profile[4], g.getDewpointProfiles());
      assertArrayEquals(new Profile[4], ((CosmicGPRSORecord)g).getWaterVaporProfiles());
      assertEquals(MISSING, g.getSurfacePressure());
      assertEquals(-32768f, g.getDataValue(0, 500f));

      // The same eight labels appear for an empty buffer and for a record that was never given
      // one.
      List<String> expected = Arrays.asList(" ", "<html><font size=+1><bold>COSMIC</bold></font></html>", " ",
         " ", "Satellite Not Available", " ", "The selected satellite was not matched to the other",
         "satellite/radiosondes in this collocation.");
      assertEquals(expected, RecordTables.labels(g.getDataGroupData()));
      assertEquals(expected, RecordTables.labels(new CosmicGPRSORecord("COSMIC", 5).getDataGroupData()));
      }

   @Test
   void theRetrievedPressuresSwitchFromTenthsToHundredthsAtSlot80()
      {
      DataGroup g = group(record());
      // Slot 79 (2500 in tenths) and slot 80 (20000 in hundredths) decode to 250 and 200 mb.
      float[] p = (float[])g.getDataForVstats(0)[0].elementAt(0);
      assertEquals(250f, p[199-79]);
      assertEquals(200f, p[199-80]);
      assertEquals(85f, p[199-150]);
      JTable lev = RecordTables.tables(g.getDataGroupData()).get(1);
      assertEquals("250.0", lev.getValueAt(199-79, 1));
      assertEquals("200.0", lev.getValueAt(199-80, 1));
      assertEquals("85.0", lev.getValueAt(199-150, 1));
      // refractivity and the observed product use the same split
      assertEquals("110.0", lev.getValueAt(199-79, 5));
      assertEquals("90.0", lev.getValueAt(199-80, 5));
      // Slot 80's 210 in the product column is hundredths, 2.1, whereas slot 0's 194 reads 19.4.
      assertEquals("2.1", lev.getValueAt(199-80, 8));
      }

   @Test
   void valuesBelowTheSurfaceOrOfOtherTypesAreMissing()
      {
      DataGroup g = group(record());
      // 990 mb lies below the 985.9 mb surface.
      assertEquals(-32768f, g.getDataValue(0, 990f));
      assertEquals(-32768f, g.getDataValue(3, 1000f));   // a GFS level, but below the retrieved surface
      assertEquals(286.5f, g.getDataValue(0, 985.9f));
      // Types 6 to 12 give no value in this record.
      for(int type=6; type<=12; type++) assertEquals(-32768f, g.getDataValue(type, 500f), "type " + type);
      // no moisture above 200 mb at the top of the retrieval: nothing to interpolate
      assertEquals(-32768f, g.getDataValue(2, 50f));

      // a level lower in the buffer but with a higher pressure than the surface loses its temperature
      // and its moisture
      short[] b = record();
      // Slot 1 gets 990.0 mb, more than slot 0's 985.9 mb.
      b[661] = 9900;
      b[261] = k64(287.0);
      b[1661] = RecordTables.ln(8.0);
      g = group(b);
      // The surface still comes from slot 0.
      assertEquals(985.9f, g.getSurfacePressure());
      Vector<?> vstats = g.getDataForVstats(0)[0];
      float[] temps = (float[])vstats.elementAt(1);
      // Slot 1 is index 198 and is masked in both the temperature and the dewpoint arrays.
      assertEquals(MISSING, temps[198]);
      assertEquals(286.5f, temps[199]);
      assertEquals(MISSING, ((float[])vstats.elementAt(3))[198]);
      assertArrayEquals(new float[] {200f, 250f, 500f, 850f, 985.9f},
                        RecordTables.points(((CosmicGPRSORecord)g).getWaterVaporProfiles()[0], true));
      // The value at 900 mb is unchanged, so the masked slot takes no part in the interpolation.
      assertEquals(group(record()).getDataValue(1, 900f), g.getDataValue(1, 900f));
      }

   @Test
   void theTopRetrievedLevelJustBelow10mbCountsAs10mb()
      {
      DataGroup g = group(record());
      // The top slot, at 10.3 mb, answers a 10 mb request exactly.
      assertEquals(233.5f, g.getDataValue(0, 10f));
      short[] b = record();
      b[660+199] = 1060;      // 10.6 mb: no longer moved
      assertEquals(-32768f, group(b).getDataValue(0, 10f));
      b[660+199] = 1050;      // 10.5 mb: still moved
      assertEquals(233.5f, group(b).getDataValue(0, 10f));
      }

   @Test
   void theQualityFlagAndTheGfsScreening()
      {
      short[] b = record();
      // Quality code 1 fails, and the parameter row shows the text stored from slot 48.
      b[46] = 1;
      text(b, 48, "BENDING QC");
      DataGroup g = group(b);
      assertFalse(g.getQCFlag());
      assertEquals("BENDING QC", RecordTables.param(g, "Quality Flag"));

      // An unknown code 2 passes but is shown as undefined.
      b[46] = 2;
      g = group(b);
      assertTrue(g.getQCFlag());
      assertEquals("Undefined: 2", RecordTables.param(g, "Quality Flag"));

      // a vapor value below 1e-4 (raw < -9431) fails at or below 200 mb ...
      b = record();
      // Slot 1961 is the 850 mb model vapor pressure. The record's flag fails while the
      // quality-flag row still reads Passed, and the screening row shows the failure.
      b[1960+1] = -9500;
      g = group(b);
      assertFalse(g.getQCFlag());
      assertEquals("Passed", RecordTables.param(g, "Quality Flag"));
      assertEquals("Failed", RecordTables.param(g, "GFS Value Screening"));
      b = record();
      // The 500 mb model mixing ratio is screened as well.
      b[2110+2] = -9500;
      assertFalse(group(b).getQCFlag());
      // ... but not above 200 mb, nor on a level without a pressure
      b = record();
      // Slot 3 is at 100 mb and slot 10 has no pressure, so neither is screened.
      b[1960+3] = -9500; b[2110+3] = -9500;
      b[1960+10] = -9500;
      g = group(b);
      assertTrue(g.getQCFlag());
      assertEquals("Passed", RecordTables.param(g, "GFS Value Screening"));
      b[1990+3] = 2000;       // the 100 mb level moved to 200 mb is screened
      assertFalse(group(b).getQCFlag());
      }

   @Test
   void theSceneTypeAndMissingHeaderValues()
      {
      short[] b = record();
      // Scene code 0 reads "Scene", and a missing occultation ID reads not available.
      b[1] = 0; b[10] = M;
      DataGroup g = group(b);
      assertEquals("Scene", RecordTables.param(g, "Scene Type"));
      assertEquals("not available", RecordTables.param(g, "Occultation ID"));
      // A missing first short at slot 40 drops the first two characters of the processing-center
      // text.
      b[1] = M; b[40] = M;
      g = group(b);
      assertEquals("not available", RecordTables.param(g, "Scene Type"));
      assertEquals("AR CDAAC", RecordTables.param(g, "Processing Center"));
      }

   @Test
   void waterVaporIsNullWithoutMoistureAtOrBelow200mb()
      {
      short[] b = record();
      // Clears the mixing ratio of every filled slot at or below 200 mb; slot 150 (85 mb) keeps
      // its 0.003.
      for(int i : new int[] {0, 10, 40, 79, 80}) b[1660+i] = M;
      DataGroup g = group(b);
      // With no moisture in that range the water-vapour profile is null.
      assertNull(((CosmicGPRSORecord)g).getWaterVaporProfiles()[0]);
      // An 85 mb dewpoint is still given from slot 150.
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.q(0.003), 85f), g.getDataValue(2, 85f), 1e-4);
      }
   }
