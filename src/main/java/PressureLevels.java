/**
 * The fixed pressure tables, in mb, that the records' level numbers refer to. Every table getter
 * returns a fresh array, so callers may write -999.99 into it. The single level getters are
 * one-based, getPressure(k) == getPressures()[k-1], and a level outside a table gives -999.99.
 */
public class PressureLevels
   {
   /**
    * The 40 NESDIS ATOVS temperature levels from 0.1 mb down to 1000 mb, then two levels below
    * 1000 mb.
    */
   private static final float[] ATOVS_PRESSURES = {
      0.1f, 0.2f, 0.5f, 1.0f, 1.5f, 2.0f, 3.0f, 4.0f, 5.0f, 7.0f,
      10.0f, 15.0f, 20.0f, 25.0f, 30.0f, 50.0f, 60.0f, 70.0f, 85.0f, 100.0f,
      115.0f, 135.0f, 150.0f, 200.0f, 250.0f, 300.0f, 350.0f, 400.0f, 430.0f, 475.0f,
      500.0f, 570.0f, 620.0f, 670.0f, 700.0f, 780.0f, 850.0f, 920.0f, 950.0f, 1000.0f,
      1050.0f, 1100.0f};

   /**
    * The ATOVS moisture levels are the temperature levels 24 to 42, from 200 mb down.
    */
   private static final int FIRST_MOISTURE_LEVEL = 24;

   /**
    * The radiosonde standard levels, from 1000 mb up.
    */
   private static final float[] STD_PRESSURES = {
      1000.0f, 925.0f, 850.0f, 700.0f, 500.0f, 400.0f, 300.0f, 250.0f, 200.0f, 150.0f,
      100.0f, 70.0f, 50.0f, 30.0f, 20.0f, 10.0f, 7.0f, 5.0f};

   /**
    * The GFS forecast temperature levels from 10 mb down to 1000 mb.
    */
   private static final float[] GFS_TEMP_PRESSURES = {
      10.0f, 20.0f, 30.0f, 50.0f, 70.0f, 100.0f, 150.0f, 200.0f, 250.0f, 300.0f,
      350.0f, 400.0f, 450.0f, 500.0f, 550.0f, 600.0f, 650.0f, 700.0f, 750.0f, 800.0f,
      850.0f, 900.0f, 950.0f, 1000.0f};

   /**
    * Only 17 GFS moisture levels: the GFS temperature levels 8 to 24, from 200 mb down.
    */
   private static final int FIRST_GFS_MOISTURE_LEVEL = 8;

   public float[] getPressures()
      {
      return(copy(ATOVS_PRESSURES, 1, ATOVS_PRESSURES.length));
      }

   public float getPressure(int level)
      {
      return(level(getPressures(), level));
      }

   public float[] getWVPressures()
      {
      return(copy(ATOVS_PRESSURES, FIRST_MOISTURE_LEVEL, ATOVS_PRESSURES.length));
      }

   public float getWVPressure(int level)
      {
      return(level(getWVPressures(), level));
      }

   /**
    * No caller gives the new ATOVS levels, so the new tables hold the old ATOVS levels.
    */
   public float[] getNewAtovsTempPressures()
      {
      return(getPressures());
      }

   public float getNewAtovsTempPressure(int level)
      {
      return(level(getNewAtovsTempPressures(), level));
      }

   public float[] getNewAtovsMoisturePressures()
      {
      return(getWVPressures());
      }

   public float getNewAtovsMoisturePressure(int level)
      {
      return(level(getNewAtovsMoisturePressures(), level));
      }

   public float[] getStdPressures()
      {
      return(copy(STD_PRESSURES, 1, STD_PRESSURES.length));
      }

   public float getStdPressure(int level)
      {
      return(level(getStdPressures(), level));
      }

   public float[] getGFSTempPressures()
      {
      return(copy(GFS_TEMP_PRESSURES, 1, GFS_TEMP_PRESSURES.length));
      }

   public float getGFSTempPressure(int level)
      {
      return(level(getGFSTempPressures(), level));
      }

   public float[] getGFSWaterVaporPressures()
      {
      return(copy(GFS_TEMP_PRESSURES, FIRST_GFS_MOISTURE_LEVEL, GFS_TEMP_PRESSURES.length));
      }

   public float getGFSWaterVaporPressure(int level)
      {
      return(level(getGFSWaterVaporPressures(), level));
      }

   /**
    * The one-based ATOVS temperature level of a pressure, or -32768 when no level has it.
    */
   public int getPressureLevel(float pressure)
      {
      return(findLevel(getPressures(), pressure));
      }

   public int getNewAtovsTempPressureLevel(float pressure)
      {
      return(findLevel(getNewAtovsTempPressures(), pressure));
      }

   // the one-based levels first to last of a table
   private static float[] copy(float[] table, int first, int last)
      {
      float[] pressures = new float[last - first + 1];
      System.arraycopy(table, first - 1, pressures, 0, pressures.length);
      return(pressures);
      }

   private static float level(float[] pressures, int level)
      {
      if(level < 1 || level > pressures.length) return((float)-999.99);
      return(pressures[level - 1]);
      }

   private static int findLevel(float[] pressures, float pressure)
      {
      for(int i=0; i<pressures.length; i++)
         if(pressures[i] == pressure) return(i + 1);
      return(-32768);
      }
   }
