/*
 * Exercises EUAtovsRecord on 200-value short buffers, where -32768 marks a missing slot and
 * RecordTables.missing gives an all-missing buffer. Each test builds a record from record() or an
 * altered copy, through either the buffer constructor or addDataBuffer, and then checks one
 * DataGroup view: header fields, surface and cloud-top rows, plot profiles, interpolated values,
 * vstats arrays, collocation info, the profile table and the Swing dialog components. Missing
 * levels are dropped from plot profiles, reported as -999.99 in vstats arrays and as -32768 from
 * getDataValue. An all-missing buffer yields null profiles and a "Satellite Not Available" dialog.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class EUAtovsRecordTest
   {
   /**
    * Missing-value marker, the same value as Short.MIN_VALUE.
    */
   private static final short M = -32768;

   // The 40 temperature levels of buffer[29..68] and the 15 moisture levels of buffer[69..83].
   private static final float[] T_LEVELS = {0.1f, 0.2f, 0.5f, 1f, 1.5f, 2f, 3f, 4f, 5f, 7f, 10f, 15f,
      20f, 25f, 30f, 50f, 60f, 70f, 85f, 100f, 115f, 135f, 150f, 200f, 250f, 300f, 350f, 400f, 430f,
      475f, 500f, 570f, 620f, 670f, 700f, 780f, 850f, 920f, 950f, 1000f};
   private static final float[] WV_LEVELS = {300f, 350f, 400f, 430f, 475f, 500f, 570f, 620f, 670f,
      700f, 780f, 850f, 920f, 950f, 1000f};

   /**
    * 45.25N 30.5W, 7 March 2009 09:15:05; temperature 200 + level index K (2 mb missing); mixing
    * ratio exp(raw/1024) with raw = 1024 * ln(1 + index/2) (430 mb missing).
    */
   private static short[] record()
      {
      // Starting all-missing means only the slots set below count as data.
      short[] b = RecordTables.missing(200);
      // 5792 / 128 = 45.25 and -3904 / 128 = -30.5 match the asserted latitude and longitude; 307
      // gives month 3, day 07; 2309 gives hour 09; 1505 gives 15 minutes, 05 seconds.
      b[3] = 5792; b[4] = -3904; b[5] = 2009; b[6] = 307; b[7] = 2309; b[8] = 1505;
      b[11] = 12; b[19] = 1234; b[20] = 215; b[23] = 120;
      // Each raw value divided by 64 gives 200 + i K, so the last level (i = 39) reads back as
      // 239.
      for(int i=0; i<40; i++) b[29+i] = (short)((200 + i) * 64);
      // Slot 34 is temperature level index 5, the 2 mb level.
      b[34] = M;
      // Level 0 stores ln(1) = 0, which the moisture profile reads back as mixing ratio 1.
      for(int i=0; i<15; i++) b[69+i] = RecordTables.ln(1 + i / 2.0);
      // Slot 72 is moisture level index 3, the 430 mb level.
      b[72] = M;
      // 18394 / 64 = 287.40625 is the asserted surface temperature, which the dialog rounds to
      // 287.41.
      b[84] = 18394; b[87] = 45; b[88] = 15712; b[89] = 4505; b[92] = 2534; b[139] = 9; b[143] = 1;
      return b;
      }

   /**
    * Expected mixing ratio of moisture level i, built from the same argument that record() passes
    * to RecordTables.ln.
    */
   private static float mixingRatio(int i)
      {
      return RecordTables.q(1 + i / 2.0);
      }

   /**
    * Throws ClassCastException if component i is not a JLabel.
    */
   private static String text(Vector components, int i)
      {
      return ((JLabel)components.elementAt(i)).getText();
      }

   @Test
   void loadsARecordAndTellsAnAllMissingOneApart()
      {
      DataGroup g = new EUAtovsRecord(record(), "EU ATOVS", 5);
      assertTrue(g.containsData());
      assertEquals(5, g.getGroupType());

      EUAtovsRecord r = new EUAtovsRecord("EU ATOVS", 5);
      assertFalse(r.containsData());
      r.addDataBuffer(record());
      assertTrue(r.containsData());
      assertEquals(45.25f, r.getLatitude());
      // a second, all-missing buffer clears the flag; one value anywhere in 200 sets it
      r.addDataBuffer(RecordTables.missing(200));
      assertFalse(r.containsData());
      short[] one = RecordTables.missing(200);
      // Only the last slot (199) is present, so the data check must reach the end of the buffer.
      one[199] = 0;
      r.addDataBuffer(one);
      assertTrue(r.containsData());
      // The no-argument constructor starts with no data.
      assertFalse(new EUAtovsRecord().containsData());
      }

   @Test
   void describesTheObservation()
      {
      DataGroup g = new EUAtovsRecord(record(), "EU ATOVS", 5);
      assertEquals("EU ATOVS", g.getGroupDescription());
      assertEquals("", g.getExtraGroupInfo());
      assertEquals(45.25f, g.getLatitude());
      assertEquals(-30.5f, g.getLongitude());
      // The month is not zero-padded but the day is, so 307 becomes "3/07".
      assertEquals("3/07/2009", g.getDateString());
      assertEquals(20090307, g.getDate());
      // only the last two digits of buffer[7] are the hour
      assertEquals("09:15:05", g.getTimeString());
      // hour * 10000 + minute * 100 + second, so the leading zero of hour 09 drops out.
      assertEquals(91505, g.getTime());
      assertEquals("1", g.getTerrainString());
      assertEquals(1, g.getTerrain());
      assertTrue(g.hasSeaNonseaValue());
      assertEquals(1, g.getSeaNonseaValue());
      // The record reports that it has no QC flag, yet getQCFlag still returns true; the day/night
      // flag is reported present but its value is -32768.
      assertFalse(g.hasQCFlag());
      assertTrue(g.getQCFlag());
      assertFalse(g.hasCloudFlag());
      assertEquals(-32768, g.getCloudFlag());
      assertEquals(-32768, g.getCloudFlagForNarcs());
      assertTrue(g.hasDayNightFlag());
      assertEquals(-32768, g.getDayNightFlag());
      assertEquals(-999.99f, g.getSurfacePressure());
      }

   @Test
   void timeAndDateArePaddedPerField()
      {
      short[] b = record();
      // 1225 gives 12/25, 14 gives hour 14, and 703 gives minute 07 and second 03, each padded to
      // two digits.
      b[6] = 1225; b[7] = 14; b[8] = 703;
      DataGroup g = new EUAtovsRecord(b, "EU ATOVS", 5);
      assertEquals("12/25/2009", g.getDateString());
      assertEquals("14:07:03", g.getTimeString());
      assertEquals(140703, g.getTime());
      }

   @Test
   void givesSurfaceAndCloudTopRows()
      {
      DataGroup g = new EUAtovsRecord(record(), "EU ATOVS", 5);
      // Order: description, surface pressure (missing here, so -999.99), surface temperature, then
      // the surface type from slot 143.
      assertEquals(Arrays.asList("EU ATOVS", -999.99f, 287.40625f, 1), g.getSurfaceData());
      assertEquals(Arrays.asList("EU ATOVS", 450.5f, 245.5f, 0.45f, false), g.getCloudTopData());

      DataGroup empty = new EUAtovsRecord(RecordTables.missing(200), "EU ATOVS", 5);
      // Missing floats read -999.99 in the surface row but -32768f in the cloud-top row, and a
      // missing integer reads -32768.
      assertEquals(Arrays.asList("EU ATOVS", -999.99f, -999.99f, -32768), empty.getSurfaceData());
      assertEquals(Arrays.asList("EU ATOVS", -32768f, -32768f, -32768f, false), empty.getCloudTopData());
      }

   @Test
   void givesProfilesForAPlot()
      {
      EUAtovsRecord r = new EUAtovsRecord(record(), "EU ATOVS", 5);
      assertArrayEquals(new String[] {"EU ATOVS"}, r.getProfileNames());
      assertArrayEquals(new int[] {0}, r.getProfileTypes());

      Profile t = r.getTemperatureProfiles()[0];
      // 40 temperature levels less the missing 2 mb level.
      assertEquals(39, t.getNumberOfPoints());
      assertEquals(0.1f, t.getPressure(0));
      assertEquals(200f, t.getValue(0));
      // the missing 2 mb level is skipped, so 3 mb (index 6) follows 1.5 mb
      assertEquals(3f, t.getPressure(5));
      assertEquals(206f, t.getValue(5));
      assertEquals(1000f, t.getPressure(38));
      assertEquals(239f, t.getValue(38));

      Profile w = r.getWaterVaporProfiles()[0];
      Profile d = r.getDewpointProfiles()[0];
      // 15 moisture levels less the missing 430 mb level.
      assertEquals(14, w.getNumberOfPoints());
      assertEquals(14, d.getNumberOfPoints());
      // buffer[69] is 300 mb; 430 mb (buffer[72]) is missing
      assertEquals(300f, w.getPressure(0));
      assertEquals(1f, w.getValue(0));
      assertEquals(475f, w.getPressure(3));
      // Profile point 3 is moisture level index 4 (475 mb), because index 3 was dropped.
      assertEquals(mixingRatio(4), w.getValue(3), 1e-6f);
      assertEquals(1000f, d.getPressure(13));
      // Dewpoint comes from the mixing ratio and the level pressure through
      // EdgeUtils.convertToDewPoint.
      assertEquals(EdgeUtils.convertToDewPoint(mixingRatio(14), 1000f), d.getValue(13), 1e-4f);

      EUAtovsRecord empty = new EUAtovsRecord(RecordTables.missing(200), "EU ATOVS", 5);
      // With no valid levels each profile slot is null rather than an empty profile.
      assertNull(empty.getTemperatureProfiles()[0]);
      assertNull(empty.getDewpointProfiles()[0]);
      assertNull(empty.getWaterVaporProfiles()[0]);
      }

   @Test
   void noMoistureLeavesNoWaterVaporProfile()
      {
      short[] b = record();
      for(int i=69; i<84; i++) b[i] = M;
      EUAtovsRecord r = new EUAtovsRecord(b, "EU ATOVS", 5);
      assertNull(r.getWaterVaporProfiles()[0]);
      Profile d = r.getDewpointProfiles()[0];
      // Either a null profile or one with zero points satisfies this check.
      assertTrue(d == null || d.getNumberOfPoints() == 0);
      assertEquals(39, r.getTemperatureProfiles()[0].getNumberOfPoints());
      }

   @Test
   void givesAValueAtAPressure()
      {
      DataGroup g = new EUAtovsRecord(record(), "EU ATOVS", 5);
      // A pressure that falls exactly on a level returns the stored value unchanged.
      assertEquals(239f, g.getDataValue(0, 1000f));
      assertEquals(1f, g.getDataValue(1, 300f), 1e-4f);
      }

   @Test
   void dataValueFollowsTheTypeAndTheLevels()
      {
      DataGroup g = new EUAtovsRecord(record(), "EU ATOVS", 5);
      // temperature: interpolated in log pressure across the missing 2 mb level
      double w = Math.log(2.0 / 1.5) / Math.log(3.0 / 1.5);
      // w = ln(1.333) / ln(2) ≈ 0.2877 / 0.6931 ≈ 0.415, so the value is about 204.83 K, between
      // 204 K at 1.5 mb and 206 K at 3 mb.
      assertEquals((float)(204 + w * 2), g.getDataValue(0, 2f), 1e-4f);
      // mixing ratio (1) and dewpoint (2, and a negative type) on the moisture levels
      assertEquals(mixingRatio(9), g.getDataValue(1, 700f), 1e-3f);
      float dew = EdgeUtils.convertToDewPoint(mixingRatio(9), 700f);
      assertEquals(dew, g.getDataValue(2, 700f), 1e-4f);
      assertEquals(dew, g.getDataValue(-1, 700f), 1e-4f);
      // across the missing 430 mb moisture level
      float between = g.getDataValue(2, 430f);
      // The result must lie between the dewpoints of the bracketing 400 mb and 475 mb levels.
      assertTrue(between > EdgeUtils.convertToDewPoint(mixingRatio(2), 400f)
                 && between < EdgeUtils.convertToDewPoint(mixingRatio(4), 475f));
      // none above the top moisture level, below 1000 mb, or for types 3 and up
      assertEquals(-32768f, g.getDataValue(1, 250f));
      assertEquals(-32768f, g.getDataValue(2, 1050f));
      assertEquals(-32768f, g.getDataValue(0, 1050f));
      assertEquals(-32768f, g.getDataValue(3, 500f));
      // A record with every slot missing gives -32768 at any pressure.
      assertEquals(-32768f, new EUAtovsRecord(RecordTables.missing(200), "EU ATOVS", 5).getDataValue(0, 500f));
      }

   @Test
   void givesVstatsRows()
      {
      // One row of four arrays: temperature pressures, temperatures, moisture pressures,
      // dewpoints.
      Vector[] rows = new EUAtovsRecord(record(), "EU ATOVS", 5).getDataForVstats(0);
      assertEquals(1, rows.length);
      float[] plev = (float[])rows[0].elementAt(0);
      float[] temps = (float[])rows[0].elementAt(1);
      float[] wvlev = (float[])rows[0].elementAt(2);
      float[] dews = (float[])rows[0].elementAt(3);
      // Only the first 40 entries are compared, so plev may be longer than the temperature array.
      assertArrayEquals(T_LEVELS, Arrays.copyOf(plev, 40));
      assertEquals(40, temps.length);
      // Unlike the plot profile, the missing 2 mb slot (index 5) is kept, as -999.99.
      assertEquals(-999.99f, temps[5]);
      assertEquals(239f, temps[39]);
      assertArrayEquals(WV_LEVELS, wvlev);
      // Index 3 is the missing 430 mb level; index 5 is 500 mb.
      assertEquals(-999.99f, dews[3]);
      assertEquals(EdgeUtils.convertToDewPoint(mixingRatio(5), 500f), dews[5], 1e-4f);
      }

   @Test
   void givesCollocationInfo()
      {
      Vector info = new EUAtovsRecord(record(), "EU ATOVS", 5).getGroupCollocationInfo();
      assertEquals(1, info.size());
      // Latitude and longitude appear as float strings, and the time gets a " Z" suffix.
      assertEquals(Arrays.asList("EU ATOVS", "45.25", "-30.5", "3/07/2009", "09:15:05 Z"), info.elementAt(0));
      // A record without data yields no collocation row.
      assertTrue(new EUAtovsRecord(RecordTables.missing(200), "EU ATOVS", 5).getGroupCollocationInfo().isEmpty());
      }

   @Test
   void givesTheProfileTable()
      {
      Vector[] rows = new EUAtovsRecord(record(), "EU ATOVS", 5).getProfileData();
      assertEquals(1, rows.length);
      assertEquals("EU ATOVS", rows[0].elementAt(0));
      // After the fixed label "Retrieval" come the temperature profile and the two moisture
      // profiles.
      assertEquals("Retrieval", rows[0].elementAt(1));
      Profile t = (Profile)rows[0].elementAt(2);
      assertEquals(0.1f, t.getPressure(0));
      // Point 4 at 1.5 mb and point 38 at 1000 mb show that the table profile also skips the
      // missing 2 mb level.
      assertEquals(1.5f, t.getPressure(4));
      assertEquals(1000f, t.getPressure(38));
      assertEquals(300f, ((Profile)rows[0].elementAt(3)).getPressure(0));
      assertEquals(300f, ((Profile)rows[0].elementAt(4)).getPressure(0));

      Vector[] empty = new EUAtovsRecord(RecordTables.missing(200), "EU ATOVS", 5).getProfileData();
      // Without data the three profile slots are null.
      assertEquals(Arrays.asList("EU ATOVS", "Retrieval", null, null, null), empty[0]);
      }

   @Test
   void buildsTheDialogComponents()
      {
      DataGroup g = new EUAtovsRecord(record(), "EU ATOVS", 5);
      Vector c = g.getDataGroupData();
      // Four components: the label at index 1 carries the description, and the first JTable has 61
      // rows.
      assertEquals(4, c.size());
      assertTrue(text(c, 1).contains("EU ATOVS"));
      JTable t = RecordTables.tables(c).get(0);
      assertEquals(61, t.getRowCount());
      // Cells are read by the row label in the table's first column.
      assertEquals("Pass", RecordTables.cell(t, "Quality Flag"));
      assertEquals("12", RecordTables.cell(t, "File Number"));
      // Raw 1234 shows as "123.4" and raw 215 as "21.5".
      assertEquals("123.4", RecordTables.cell(t, "Solar Zenith Angle"));
      assertEquals("21.5", RecordTables.cell(t, "Sat Zenith Angle"));
      assertEquals("120", RecordTables.cell(t, "Surface Elevation"));
      assertEquals("1", RecordTables.cell(t, "Surface Type Estimate"));
      assertEquals("287.41", RecordTables.cell(t, "Surface Temperature"));
      // Raw 45 shows as "0.45"; raw 2534 shows as "25.34" below.
      assertEquals("0.45", RecordTables.cell(t, "Fractional Cloud Cover"));
      assertEquals("450.5", RecordTables.cell(t, "Cloud Top Pressure"));
      assertEquals("245.5", RecordTables.cell(t, "Cloud Top Temperature"));
      assertEquals("25.34", RecordTables.cell(t, "Total Precipitable Water"));
      assertEquals("9", RecordTables.cell(t, "QC Indicator Bit Field"));
      // a missing slot reads "not available"
      assertEquals("not available", RecordTables.cell(t, "Data Frame"));
      assertEquals("not available", RecordTables.cell(t, "Solar Azimuth Angle"));
      assertEquals("not available", RecordTables.cell(t, "Cloud Liquid Water"));
      assertEquals("not available", RecordTables.cell(t, "Surface Emissivity Flag"));
      }

   @Test
   void dialogOfARecordWithoutDataSaysNotAvailable()
      {
      Vector c = new EUAtovsRecord(RecordTables.missing(200), "EU ATOVS", 5).getDataGroupData();
      // A record without data gives eight components; labels 4 and 7 carry the notice text.
      assertEquals(8, c.size());
      assertEquals("Satellite Not Available", text(c, 4));
      assertEquals("satellite/radiosondes in this collocation.", text(c, 7));
      // before any buffer, too
      assertEquals("Satellite Not Available", text(new EUAtovsRecord("EU ATOVS", 5).getDataGroupData(), 4));
      }

   @Test
   void layerDataTableIsOnlyItsHeading()
      {
      Vector c = new EUAtovsRecord(record(), "EU ATOVS", 5).buildLayerDataTable();
      // The layer table is only a blank spacer label followed by the heading label.
      assertEquals(2, c.size());
      assertEquals(" ", text(c, 0));
      assertTrue(text(c, 1).contains("Layer Data"));
      }
   }
