/*
 * Checks Atovs1000Record, mostly through the DataGroup interface, against one hand-built 500-slot
 * buffer. Each test starts from buf(), changes a few slots, builds a fresh record and compares
 * what it decodes. The RecordTables helpers supply the all-missing buffer and the wv values used
 * for expected moisture. They also read tables, rows and named parameters out of the dialog
 * components. The surface level in slot 324 decides where profiles, vstats arrays and values at a
 * pressure are cut, so most tests lean on it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class Atovs1000RecordTest
   {
   // A 500-slot record: temperature 200+2i K at ATOVS level i+1 (first guess +1 K), log-scaled
   // mixing ratios, geopotential heights, surface at level 39 (950 mb).
   private static short[] buf()
      {
      // Starting from an all-missing buffer means any slot not set below reads as missing.
      short[] b = RecordTables.missing(500);
      b[1] = 18; b[18] = 2008; b[23] = -4160; b[24] = 19232; b[25] = 1112; b[26] = 2823; b[27] = 905;
      b[29] = 0; b[30] = 0; b[40] = 5; b[41] = 0; b[259] = 200; b[324] = 39;
      b[438] = 14400; b[439] = 300; b[440] = 15; b[445] = -777;
      // Temperatures are scaled by 64, so level 39 holds (200+76)*64 and should decode to 276 K.
      // The first guess, from slot 330+i, sits one kelvin higher.
      for(int i=0; i<42; i++) { b[44+i] = (short)((200+2*i)*64); b[330+i] = (short)((201+2*i)*64); }
      // The 19 moisture levels start at ATOVS level 24 (200 mb) and each step adds 200. The 950 mb
      // surface is moisture index 15, with raw value -2048+3000 for the retrieval.
      for(int i=0; i<19; i++) { b[238+i] = (short)(-2048+200*i); b[372+i] = (short)(-2000+200*i); }
      // Heights fall by 200 per level up to index 19, then restart at 20000 and fall by 450. The
      // level table is expected to show 2200.0 at row 19, 2000.0 at row 20 and 1055.0 at row 41.
      for(int i=0; i<42; i++) b[196+i] = (short)(i < 20 ? 6000-200*i : 20000-450*(i-20));
      return b;
      }

   /**
    * Every test record is group "NOAA-18" with group type 4.
    */
   private static Atovs1000Record rec(short[] b) { return new Atovs1000Record(b, "NOAA-18", 4); }

   @Test
   void loadsAndTellsDataFromAllMissing()
      {
      short[] b = buf();
      Atovs1000Record r = rec(b);
      assertTrue(r.containsData());
      // Overwriting a buffer slot after construction must leave the decoded latitude unchanged.
      b[23] = 0;
      assertEquals(-32.5f, r.getLatitude());
      assertFalse(rec(RecordTables.missing(500)).containsData());
      // Loading an all-missing buffer into a record that held data makes it report no data.
      r.addDataBuffer(RecordTables.missing(500));
      assertFalse(r.containsData());
      // A record built without a buffer has no data until addDataBuffer gives it one.
      Atovs1000Record later = new Atovs1000Record("NOAA-18", 4);
      assertFalse(later.containsData());
      later.addDataBuffer(buf());
      assertTrue(later.containsData());
      assertEquals(4, later.getGroupType());
      }

   @Test
   void describesTheObservation()
      {
      DataGroup g = rec(buf());
      assertEquals("NOAA-18", g.getGroupDescription());
      assertEquals("", g.getExtraGroupInfo());
      assertEquals(-32.5f, g.getLatitude());
      assertEquals(150.25f, g.getLongitude());
      assertEquals("12/28/2008", g.getDateString());
      // getDate and getTime pack the same fields as yyyymmdd and hhmmss integers.
      assertEquals(20081228, g.getDate());
      assertEquals("23:09:05", g.getTimeString());
      assertEquals(230905, g.getTime());
      assertEquals("Sea", g.getTerrainString());
      assertEquals(0, g.getSeaNonseaValue());
      // no quality flag: an observation quality of 5 still passes
      assertFalse(g.hasQCFlag());
      assertTrue(g.getQCFlag());
      // A cloud amount of 15 maps to cloud flag 1; cloudAndFlagCodes covers the other amounts.
      assertEquals(1, g.getCloudFlag());
      assertEquals(0, g.getCloudFlagForNarcs());
      assertEquals(0, g.getDayNightFlag());
      // Surface level 39 gives 950 mb from the ATOVS table.
      assertEquals(950f, g.getSurfacePressure());
      }

   @Test
   void givesSurfaceAndCloudTopRows()
      {
      DataGroup g = rec(buf());
      // The temperature of the surface level itself (level 39, 950 mb), not the 1000 mb level's.
      assertEquals(Arrays.asList("NOAA-18", 950f, 276f, 0), new ArrayList<Object>(g.getSurfaceData()));
      // The cloud top row holds pressure 300 from slot 439, temperature 225 (14400 / 64) and
      // amount 15. Its last element is false here and true in the clear case of cloudAndFlagCodes.
      assertEquals(Arrays.asList("NOAA-18", 300f, 225f, 15f, false), new ArrayList<Object>(g.getCloudTopData()));
      }

   @Test
   void buildsProfilesCutAtTheSurface()
      {
      Atovs1000Record r = rec(buf());
      DataGroup g = r;
      assertArrayEquals(new String[] {"NOAA-18", "1st Guess"}, g.getProfileNames());
      assertArrayEquals(new int[] {0, 1}, g.getProfileTypes());
      Profile[] t = g.getTemperatureProfiles();
      assertEquals(2, t.length);
      // Level 39 is the last point kept, because 1000, 1050 and 1100 mb lie below the 950 mb
      // surface and are trimmed.
      assertEquals(39, t[0].getNumberOfPoints());
      assertEquals(950f, t[0].getPressure(38));
      assertEquals(276f, t[0].getValue(38));
      assertEquals(0.1f, t[1].getPressure(0));
      assertEquals(201f, t[1].getValue(0));
      Profile[] d = g.getDewpointProfiles();
      // Only moisture levels 24 to 39 survive, so there are 16 points starting at 200 mb.
      assertEquals(16, d[0].getNumberOfPoints());
      assertEquals(200f, d[0].getPressure(0));
      // Dewpoints are expected to equal convertToDewPoint applied to the decoded mixing ratio at
      // that level's pressure.
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2048), 200f), d[0].getValue(0), 1e-4);
      assertEquals(16, d[1].getNumberOfPoints());
      assertEquals(950f, d[1].getPressure(15));
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2000+3000), 950f), d[1].getValue(15), 1e-4);
      // getWaterVaporProfiles is not part of DataGroup; it gives mixing ratios with the retrieval
      // first.
      Profile[] w = r.getWaterVaporProfiles();
      assertEquals(16, w[0].getNumberOfPoints());
      assertEquals(RecordTables.wv(-2048+200*15), w[0].getValue(15), 1e-5);
      assertEquals(RecordTables.wv(-2000), w[1].getValue(0), 1e-5);
      }

   @Test
   void givesAValueAtAPressure()
      {
      DataGroup g = rec(buf());
      // Type 0 is the retrieved temperature: 500 mb is ATOVS level 31, so 200+2*30 = 260.
      assertEquals(260f, g.getDataValue(0, 500f));
      // Types 3 to 5 mirror types 0 to 2 for the first guess, so the temperature here is one
      // kelvin warmer.
      assertEquals(261f, g.getDataValue(3, 500f));
      // 500 mb is moisture index 31-24 = 7, so the raw value is -2048+7*200.
      assertEquals(RecordTables.wv(-2048+1400), g.getDataValue(1, 500f), 1e-3);
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2048+1400), 500f), g.getDataValue(2, 500f), 1e-3);
      assertEquals(RecordTables.wv(-2000+1400), g.getDataValue(4, 500f), 1e-3);
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2000+1400), 500f), g.getDataValue(5, 500f), 1e-3);
      // A type past 5 gives the missing value.
      assertEquals(-32768f, g.getDataValue(6, 500f));
      }

   @Test
   void givesVstatsRowsMaskedBelowTheSurface()
      {
      short[] b = buf();
      Vector[] v = rec(b).getDataForVstats(0);
      assertEquals(2, v.length);
      // Element 0 of each row holds the temperature pressures, with levels below the surface set
      // to -999.99.
      float[] tp = (float[])v[0].get(0);
      assertEquals(950f, tp[38]);
      assertEquals(-999.99f, tp[39]);
      assertEquals(276f, ((float[])v[0].get(1))[38]);
      assertEquals(277f, ((float[])v[1].get(1))[38]);
      // Both rows hold the very same pressure array object.
      assertSame(v[0].get(0), v[1].get(0));
      // Element 2 holds the moisture pressures, masked from index 16 (1000 mb) on, and element 3
      // holds the dewpoints.
      float[] mp = (float[])v[1].get(2);
      assertEquals(950f, mp[15]);
      assertEquals(-999.99f, mp[16]);
      assertEquals(EdgeUtils.convertToDewPoint(RecordTables.wv(-2000), 200f), ((float[])v[1].get(3))[0], 1e-4);
      // a missing surface level masks no pressure
      b[324] = -32768;
      v = rec(b).getDataForVstats(0);
      // Without a surface level, 1100 mb stays in both pressure arrays.
      assertEquals(1100f, ((float[])v[0].get(0))[41]);
      assertEquals(1100f, ((float[])v[0].get(2))[18]);
      }

   @Test
   void givesCollocationInfo()
      {
      DataGroup g = rec(buf());
      Vector c = g.getGroupCollocationInfo();
      assertEquals(1, c.size());
      // Latitude and longitude come back as strings, and the time string gets a " Z" suffix.
      assertEquals(Arrays.asList("NOAA-18", "-32.5", "150.25", "12/28/2008", "23:09:05 Z"), c.get(0));
      // A record with no data gives no collocation entry.
      assertTrue(rec(RecordTables.missing(500)).getGroupCollocationInfo().isEmpty());
      }

   @Test
   void givesProfileTableRows()
      {
      DataGroup g = rec(buf());
      Vector[] rows = g.getProfileData();
      assertEquals(2, rows.length);
      // Row 0 is the retrieval and row 1 the first guess. Elements 2 to 4 of each row are the
      // temperature, dewpoint and water vapor profiles.
      assertEquals(Arrays.asList("NOAA-18", "Retrieval"), rows[0].subList(0, 2));
      assertEquals(Arrays.asList("NOAA-18", "1st Guess"), rows[1].subList(0, 2));
      Profile t = (Profile)rows[0].get(2);
      assertEquals(0.1f, t.getPressure(0));
      assertEquals(1.5f, t.getPressure(4));
      assertEquals(950f, t.getPressure(38));
      assertEquals(16, ((Profile)rows[1].get(3)).getNumberOfPoints());
      assertEquals(16, ((Profile)rows[1].get(4)).getNumberOfPoints());
      Vector[] none = rec(RecordTables.missing(500)).getProfileData();
      // Without data, the profile elements are null rather than empty profiles.
      assertNull(none[0].get(2));
      assertNull(none[1].get(4));
      }

   @Test
   void buildsTheDialogComponents()
      {
      DataGroup g = rec(buf());
      Vector comps = g.getDataGroupData();
      // With data there are ten components, three of them tables: the second has 6 columns and the
      // third 4.
      assertEquals(10, comps.size());
      assertTrue(((JLabel)comps.get(1)).getText().contains("NOAA-18"));
      List<JTable> t = RecordTables.tables(comps);
      assertEquals(3, t.size());
      assertEquals("Pass", RecordTables.param(rec(buf()), "Quality Flag"));
      assertEquals("12/28/2008", RecordTables.param(rec(buf()), "Retrieval Date"));
      assertEquals("23:09:05", RecordTables.param(rec(buf()), "Retrieval Time"));
      // The surface level parameter shows the level number with its pressure in parentheses.
      assertEquals("39  (950.0 mb)", RecordTables.param(rec(buf()), "Surface Model Level"));
      assertEquals("not available", RecordTables.param(rec(buf()), "Data Frame"));
      assertEquals(6, t.get(1).getColumnCount());
      assertEquals(4, t.get(2).getColumnCount());

      Vector none = rec(RecordTables.missing(500)).getDataGroupData();
      // Without data only eight components are built, and the fifth and seventh are explanatory
      // labels.
      assertEquals(8, none.size());
      assertEquals("Satellite Not Available", ((JLabel)none.get(4)).getText());
      assertEquals("The selected satellite was not matched to the other", ((JLabel)none.get(6)).getText());
      }

   @Test
   void givesTpwAndDayNight()
      {
      short[] b = buf();
      // Slot 259 = 200 gives a TPW of 1.56; a missing slot gives -256, not -32768.
      assertEquals(1.56f, rec(b).getTPW());
      assertEquals("Night", rec(b).getDayNight());
      b[30] = 1;
      assertEquals("Day", rec(b).getDayNight());
      b[30] = -32768;
      // A missing day/night slot reads "(invalid value)" as text, yet getDayNightFlag gives 1 and
      // the dialog shows "not available".
      assertEquals("(invalid value)", rec(b).getDayNight());
      assertEquals(1, rec(b).getDayNightFlag());
      assertEquals("not available", RecordTables.param(rec(b), "Day/Night Flag"));
      b[259] = -32768;
      assertEquals(-256f, rec(b).getTPW());
      }

   @Test
   void surfaceLevelIsCappedAndAMissingSurfaceCutsNothing()
      {
      short[] b = buf();
      // Level 45 lies past the table, so the surface pressure stops at level 40 (1000 mb) and 40
      // temperature points remain. The parameter still shows 45 with the -999.99 that
      // getPressure(45) gives.
      b[324] = 45;
      Atovs1000Record r = rec(b);
      assertEquals(1000f, r.getSurfacePressure());
      assertEquals(40, r.getTemperatureProfiles()[0].getNumberOfPoints());
      assertEquals("45  (-999.99 mb)", RecordTables.param(r, "Surface Model Level"));
      // level 0 is no table level and a missing level has none: the surface row is missing,
      // nothing is cut, and the last two moisture levels (1050, 1100 mb) stay missing
      b[324] = 0;
      // Two passes with the same expectations: first with level 0, then with the missing value
      // -32768.
      for(int pass=0; pass<2; pass++)
         {
         r = rec(b);
         assertEquals(-999.99f, r.getSurfacePressure());
         assertEquals(Arrays.asList("NOAA-18", -32768f, -32768f, 0), new ArrayList<Object>(r.getSurfaceData()));
         assertEquals(42, r.getTemperatureProfiles()[0].getNumberOfPoints());
         // Moisture stops at 1000 mb, giving 17 points from 200 mb, while temperature keeps all 42
         // levels.
         assertEquals(17, r.getWaterVaporProfiles()[1].getNumberOfPoints());
         assertEquals(1000f, r.getDewpointProfiles()[0].getPressure(16));
         assertEquals(-32768f, r.getDataValue(4, 1050f));
         // 1100 mb is level 42, so the temperature is 200+2*41 = 282 K.
         assertEquals(282f, r.getDataValue(0, 1100f));
         b[324] = -32768;
         }
      // After the loop, r holds the record with the missing surface level.
      assertEquals("not available", RecordTables.param(r, "Surface Model Level"));
      }

   @Test
   void valuesAtPressuresInterpolateAboveTheSurfaceOnly()
      {
      DataGroup g = rec(buf());
      // 450 mb lies between 430 mb (level 29, 256 K) and 475 mb (level 30, 258 K), so the value is
      // their log-pressure interpolation.
      assertEquals(EdgeUtils.interpolateTemperature(450f, new float[] {256f, 258f}, new float[] {430f, 475f}),
                   g.getDataValue(0, 450f), 1e-4);
      // A negative type gives the same value as type 2, the retrieved dewpoint.
      assertEquals(g.getDataValue(2, 620f), g.getDataValue(-1, 620f));
      // 100 mb is above the first moisture level, so moisture is missing. The first guess
      // temperature there is 201+2*19 = 239.
      assertEquals(-32768f, g.getDataValue(1, 100f));
      assertEquals(239f, g.getDataValue(3, 100f));
      // 960 mb is below the 950 mb surface, so every type is missing; 950 mb itself still gives
      // 276.
      for(int type=0; type<6; type++) assertEquals(-32768f, g.getDataValue(type, 960f), "type " + type);
      assertEquals(276f, g.getDataValue(0, 950f));
      }

   @Test
   void cloudAndFlagCodes()
      {
      short[] b = buf();
      // Pairs of cloud amount and expected flag: 0 gives 0, 20 gives 1, 21 gives 2, -777 gives 0
      // and missing stays missing.
      short[][] cloud = {{0, 0}, {20, 1}, {21, 2}, {-777, 0}, {-32768, -32768}};
      for(short[] c : cloud) { b[440] = c[0]; assertEquals(c[1], rec(b).getCloudFlag(), "amount " + c[0]); }
      // Retrieval flag 0 gives NARCS flag 0 and 32 gives 1, while 16, 48 or missing give missing.
      // Flag 16 also shows as "N-Star".
      short[][] narcs = {{0, 0}, {32, 1}, {16, -32768}, {48, -32768}, {-32768, -32768}};
      for(short[] c : narcs) { b[41] = c[0]; assertEquals(c[1], rec(b).getCloudFlagForNarcs(), "flag " + c[0]); }
      b[41] = 16;
      assertEquals("N-Star", RecordTables.param(rec(b), "Retrieval Flag"));
      // A cloud top pressure of 1250, with temperature and amount 0 and slot 445 at 5, makes the
      // cloud top values missing and the flag true. The dialog then shows "Clear".
      b[439] = 1250; b[438] = 0; b[440] = 0; b[445] = 5;
      assertEquals(Arrays.asList("NOAA-18", -32768f, -32768f, -32768f, true), new ArrayList<Object>(rec(b).getCloudTopData()));
      assertEquals("Clear", RecordTables.param(rec(b), "Cloud Top Pressure"));
      assertEquals("Clear", RecordTables.param(rec(b), "Cloud Top Temperature"));
      assertEquals("Clear", RecordTables.param(rec(b), "Cloud Amount"));
      // A pressure of -777 shows as "Missing", while -32768 shows as "not available".
      b[439] = -777;
      assertEquals(-32768f, rec(b).getCloudTopData().get(1));
      assertEquals("Missing", RecordTables.param(rec(b), "Cloud Top Pressure"));
      b[439] = -32768;
      assertEquals("not available", RecordTables.param(rec(b), "Cloud Top Pressure"));
      // The channel flags show each slot's 16 bits, most significant first: 5 and -2 in two's
      // complement.
      b[456] = 5; b[457] = -2;
      assertEquals("0000000000000101", RecordTables.param(rec(b), "Channel Avail Flags (HIRS 1-16)"));
      assertEquals("1111111111111110", RecordTables.param(rec(b), "Chan Avail Flags (H17-20, A1-12)"));
      }

   @Test
   void levelTableShowsAllLevelsWithMoistureFrom200mb()
      {
      JTable t = RecordTables.tables(rec(buf()).getDataGroupData()).get(1);
      assertEquals(42, t.getRowCount());
      // The columns are pressure, retrieved and first guess temperature, the two mixing ratios and
      // height. Moisture is blank above 200 mb.
      assertEquals(Arrays.asList("0.1", "200.0", "201.0", " ", " ", "6000.0"), RecordTables.row(t, 0));
      // Row 22 (150 mb) is still blank; row 23 (200 mb) holds the first moisture values, rounded
      // to four digits.
      assertEquals(" ", t.getValueAt(22, 3));
      assertEquals("" + EdgeUtils.fourDigits(RecordTables.wv(-2048)), t.getValueAt(22+1, 3));
      assertEquals("" + EdgeUtils.fourDigits(RecordTables.wv(-2000)), t.getValueAt(23, 4));
      // heights are whole metres down to 100 mb and tenths below
      assertEquals("2200.0", t.getValueAt(19, 5));
      assertEquals("2000.0", t.getValueAt(20, 5));
      // not cut at the surface: the last two moisture levels show here
      assertEquals(Arrays.asList("1100.0", "282.0", "283.0", "" + EdgeUtils.fourDigits(RecordTables.wv(-2048+3600)),
                                 "" + EdgeUtils.fourDigits(RecordTables.wv(-2000+3600)), "1055.0"),
                   RecordTables.row(t, 41));
      }

   @Test
   void brightnessTemperatureRows()
      {
      short[] b = buf();
      // The raw values 14080, 14144 and 14016 are 220, 221 and 219 times 64, and they fill HIRS
      // 1's three columns.
      b[86] = 14080; b[161] = 14144; b[391] = 14016;
      // These fill AMSU-A 15, MHS 1 and MHS 5; 16688 is 260.75 times 64.
      b[120] = 16000; b[460] = 15360; b[469] = 15424; b[309] = 1190; b[312] = 16688;
      JTable t = RecordTables.tables(rec(b).getDataGroupData()).get(2);
      assertEquals(42, t.getRowCount());
      // Row 0 is HIRS 1, rows 20 and 36 are blank separators, AMSU-A 15 is row 35 and MHS 1 to 5
      // fill rows 37 to 41.
      assertEquals(Arrays.asList("HIRS 1", "220.0", "221.0", "219.0"), RecordTables.row(t, 0));
      assertEquals(Arrays.asList(" ", " ", " ", " "), RecordTables.row(t, 20));
      assertEquals(Arrays.asList("AMSU-A 15", "250.0", " ", " "), RecordTables.row(t, 35));
      assertEquals(Arrays.asList(" ", " ", " ", " "), RecordTables.row(t, 36));
      assertEquals(Arrays.asList("MHS 1", "240.0", " ", " "), RecordTables.row(t, 37));
      assertEquals(" ", t.getValueAt(38, 3));
      assertEquals(Arrays.asList("MHS 5", " ", "241.0", "260.75"), RecordTables.row(t, 41));
      }
   }
