-- The asset database msd_ra.sqlite3 (build-res.sh: sqlite3 target/assets/msd_ra.sqlite3 < this file).
-- Tables hold ids and label ids; the MSD_VIEW_* views join them with the settings row (ID 1), so
-- every string comes in the active language and the ACTIVE/CURRENT views follow what the user chose.
-- AssetDatabaseHelper copies the file again when VERSION_ID is not its currentDBVersion.

CREATE TABLE MSD_VERSION (VERSION_ID INTEGER);
INSERT INTO MSD_VERSION VALUES (39);

CREATE TABLE MSD_LANGUAGE (ID INTEGER PRIMARY KEY, CODE TEXT, NAME TEXT);
INSERT INTO MSD_LANGUAGE VALUES (1, 'en', 'English'), (2, 'ms', 'Bahasa Melayu');

CREATE TABLE MSD_LOCALIZATION_VALUE (ID INTEGER PRIMARY KEY, LABEL_ID INTEGER, LANGUAGE_ID INTEGER, STRING TEXT);

-- Calculation types in PrayerTimeCalculator's order: its method is ID - 1.
CREATE TABLE MSD_CALCULATION_TYPE (ID INTEGER PRIMARY KEY, LABEL_ID INTEGER);
INSERT INTO MSD_CALCULATION_TYPE VALUES (1, 201), (2, 202), (3, 203), (4, 204), (5, 205), (6, 206), (7, 207), (8, 208);

-- High-latitude rules: the calculator's mode is ID - 1 (0 none, 1 half, 2 a seventh, 3 angle/60 of the night).
CREATE TABLE MSD_HIGH_LATITUDE_TYPE (ID INTEGER PRIMARY KEY, LABEL_ID INTEGER);
INSERT INTO MSD_HIGH_LATITUDE_TYPE VALUES (1, 211), (2, 212), (3, 213), (4, 214);

-- 1 automatic (GPS updates city 1), 2 a city chosen from the list.
CREATE TABLE MSD_LOCATION_RECORGNATION_TYPE (ID INTEGER PRIMARY KEY, LABEL_ID INTEGER);
INSERT INTO MSD_LOCATION_RECORGNATION_TYPE VALUES (1, 221), (2, 222);

-- 1 mmol/l (the tracking wheel offers 1..50), 2 mg/dl (1..999).
CREATE TABLE MSD_UOM (ID INTEGER PRIMARY KEY, LABEL_ID INTEGER);
INSERT INTO MSD_UOM VALUES (1, 231), (2, 232);

-- The tracking wheel stores its position + 1 as the time point id, so ID = POSITION.
CREATE TABLE MSD_TRACKER_TIME_POINT (ID INTEGER PRIMARY KEY, POSITION INTEGER, LABEL_ID INTEGER);
INSERT INTO MSD_TRACKER_TIME_POINT VALUES (1, 1, 241), (2, 2, 242), (3, 3, 243), (4, 4, 244), (5, 5, 245), (6, 6, 246), (7, 7, 247);

-- Prayer rows use the labels the alarm notifications read: 6 for the first (start of fast), 15..20 for the six times.
CREATE TABLE MSD_PRAY_TIME_POINT (ID INTEGER PRIMARY KEY, LABEL_ID INTEGER);
INSERT INTO MSD_PRAY_TIME_POINT VALUES (1, 6), (2, 15), (3, 16), (4, 17), (5, 18), (6, 19), (7, 20);

-- Row 1 is the alarm at the start of the fast (Fajr with the user's adjustments); rows 2..7 Fajr,
-- Sunrise, Dhuhr, Asr, Maghrib, Isha. PrayerTimeListAdapter writes ALARM_FLAG by ID.
CREATE TABLE MSD_PRAY_ALARM (ID INTEGER PRIMARY KEY, PRAY_TIME_POINT_ID INTEGER, POSITION INTEGER, ALARM_FLAG INTEGER);
INSERT INTO MSD_PRAY_ALARM VALUES (1, 1, 1, 0), (2, 2, 2, 0), (3, 3, 3, 0), (4, 4, 4, 0), (5, 5, 5, 0), (6, 6, 6, 0), (7, 7, 7, 0);

CREATE TABLE MSD_COUNTRY (ID INTEGER PRIMARY KEY, LABEL_ID INTEGER);
INSERT INTO MSD_COUNTRY VALUES (2, 251), (3, 252), (4, 253), (5, 254), (6, 255), (7, 256), (8, 257), (9, 258), (10, 259), (11, 260);

-- TIME_ZONE is the UTC offset in hours. City 1 is the place found automatically: CityUpdateDao
-- overwrites it (COUNTY_ID 1 names no country, so its own NAME stands as the country).
CREATE TABLE MSD_CITY (ID INTEGER PRIMARY KEY, COUNTY_ID INTEGER, NAME TEXT, LAT REAL, LONG REAL, TIME_ZONE REAL);
INSERT INTO MSD_CITY VALUES
 (1, 1, 'Current location', 0, 0, 0),
 (2, 2, 'London', 51.5074, -0.1278, 0),
 (3, 2, 'Birmingham', 52.4862, -1.8904, 0),
 (4, 3, 'Kuala Lumpur', 3.139, 101.6869, 8),
 (5, 4, 'Istanbul', 41.0082, 28.9784, 3),
 (6, 5, 'Cairo', 30.0444, 31.2357, 2),
 (7, 6, 'Jakarta', -6.2088, 106.8456, 7),
 (8, 7, 'Dubai', 25.2048, 55.2708, 4),
 (9, 8, 'Karachi', 24.8607, 67.0011, 5),
 (10, 9, 'New York', 40.7128, -74.006, -5),
 (11, 10, 'Makkah', 21.3891, 39.8579, 3),
 (12, 11, 'Delhi', 28.6139, 77.209, 5.5);

CREATE TABLE MSD_SETTINGS (ID INTEGER PRIMARY KEY, CALCULATION_TYPE_ID INTEGER, CITY_ID INTEGER,
 GENERAL_ALARM_ADJUSTMENT INTEGER, HIGH_LATITUDE_TYPE_ID INTEGER, LANGUAGE_CODE TEXT, LANGUAGE_ID INTEGER,
 LOCATION_RECORGNATION_TYPE_ID INTEGER, SUNRISE_ALARM_ADJUSTMENT INTEGER, SUNRISE_TIME_ADJUSTMENT INTEGER,
 SUNSET_ALARM_ADJUSTMENT INTEGER, SUNSET_TIME_ADJUSTMENT INTEGER, UOM_ID INTEGER);
-- Muslim World League, London, angle-based rule, English, chosen city, mmol/l, no adjustments.
INSERT INTO MSD_SETTINGS VALUES (1, 4, 2, 0, 4, 'en', 1, 2, 0, 0, 0, 0, 1);

-- Written by BloodSugarTrackerDao: (NULL, time point id, 'yyyy-MM-dd', value, unit id).
CREATE TABLE MSD_BLOOD_SUGAR_TRACKER (ID INTEGER PRIMARY KEY, TRACKER_TIME_POINT_ID INTEGER, DATE TEXT, BLOOD_SUGAR_VALUE REAL, UOM_ID INTEGER);

-- The settings list: section rows have no column; SETTINGS_COLUMN is what SettingsItemClickListener routes on.
CREATE TABLE MSD_SETTINGS_LIST (ID INTEGER PRIMARY KEY, CAPTION_LABEL_ID INTEGER, POSTFIX_LABEL_ID INTEGER, SETTINGS_COLUMN TEXT);
INSERT INTO MSD_SETTINGS_LIST VALUES
 (1, 38, NULL, NULL),
 (2, 262, NULL, 'CALCULATION_TYPE_ID'),
 (3, 263, NULL, 'HIGH_LATITUDE_TYPE_ID'),
 (4, 264, 276, 'SUNRISE_TIME_ADJUSTMENT'),
 (5, 265, 276, 'SUNSET_TIME_ADJUSTMENT'),
 (6, 266, NULL, NULL),
 (7, 267, 276, 'GENERAL_ALARM_ADJUSTMENT'),
 (8, 268, 276, 'SUNRISE_ALARM_ADJUSTMENT'),
 (9, 269, 276, 'SUNSET_ALARM_ADJUSTMENT'),
 (10, 270, NULL, NULL),
 (11, 271, NULL, 'CITY_ID'),
 (12, 272, NULL, 'LOCATION_RECORGNATION_TYPE_ID'),
 (13, 273, NULL, NULL),
 (14, 274, NULL, 'LANGUAGE_CODE'),
 (15, 275, NULL, 'UOM_ID');

-- Every label in both languages. Ids 1..104 are read by the code itself (8 and 9 take hours then
-- minutes, 10..14 are the tab titles in tab order, 21 takes a name, 22 a name then minutes, 83..89
-- are Sunday..Saturday, 90..101 January..December, 104 the date pattern); 201.. name the types,
-- units, time points, countries and settings rows.
CREATE TEMP TABLE L (ID INTEGER, EN TEXT, MS TEXT);
INSERT INTO L VALUES
 (1, 'Disclaimer', 'Penafian'),
 (6, 'Imsak (start of fast)', 'Imsak (mula berpuasa)'),
 (8, '%d h %d min until sunrise', '%d jam %d minit lagi waktu syuruk'),
 (9, '%d h %d min until the fast ends', '%d jam %d minit lagi waktu berbuka'),
 (10, 'Home', 'Utama'), (11, 'Glucose', 'Glukosa'), (12, 'Ramadan', 'Ramadan'), (13, 'Facts', 'Fakta'), (14, 'Settings', 'Tetapan'),
 (15, 'Fajr', 'Subuh'),
 (16, 'Sunrise', 'Syuruk'),
 (17, 'Dhuhr', 'Zohor'),
 (18, 'Asr', 'Asar'),
 (19, 'Maghrib', 'Maghrib'),
 (20, 'Isha', 'Isyak'),
 (21, 'Time for %s', 'Waktu %s'),
 (22, '%s in %d minutes', '%s dalam %d minit'),
 (24, 'Your reading has been saved.', 'Bacaan anda telah disimpan.'),
 (25, 'OK', 'OK'),
 (26, 'Blood sugar', 'Gula dalam darah'),
 (27, 'You have already saved a reading for this time today.', 'Anda sudah menyimpan bacaan untuk waktu ini hari ini.'),
 (28, 'Tracking', 'Rekod'),
 (29, 'Report', 'Laporan'),
 (30, 'Record your blood sugar', 'Rekod gula dalam darah anda'),
 (31, 'Your blood sugar readings', 'Bacaan gula dalam darah anda'),
 (32, 'Save', 'Simpan'),
 (34, 'Send by email', 'Hantar melalui e-mel'),
 (35, 'Clear all', 'Padam semua'),
 (36, 'Diabetes in Ramadan', 'Diabetes dalam bulan Ramadan'),
 (37, 'My blood sugar readings are attached.', 'Bacaan gula dalam darah saya dilampirkan.'),
 (38, 'Prayer times', 'Waktu solat'),
 (39, 'Qibla', 'Kiblat'),
 (41, 'Sunrise:', 'Syuruk:'),
 (46, 'Facts', 'Fakta'),
 (47, 'Diabetes and fasting in Ramadan', 'Diabetes dan berpuasa dalam bulan Ramadan'),
 (48, 'Introduction', 'Pengenalan'),
 (49, 'Risks', 'Risiko'),
 (50, 'Preparing for Ramadan', 'Persediaan untuk Ramadan'),
 (51, 'Questions to ask your doctor', 'Soalan untuk doktor anda'),
 (52, 'During Ramadan', 'Semasa Ramadan'),
 (61, 'Fast ends:', 'Waktu berbuka:'),
 (78, 'Talk to your doctor before Ramadan. Ask whether fasting is safe for you and how to change your medicines and meals. This app does not replace medical advice.',
      'Berjumpa doktor anda sebelum Ramadan. Tanya sama ada selamat untuk anda berpuasa dan bagaimana mengubah ubat dan waktu makan anda. Aplikasi ini bukan pengganti nasihat perubatan.'),
 (79, 'Choose your language', 'Pilih bahasa anda'),
 (83, 'Sunday', 'Ahad'), (84, 'Monday', 'Isnin'), (85, 'Tuesday', 'Selasa'), (86, 'Wednesday', 'Rabu'),
 (87, 'Thursday', 'Khamis'), (88, 'Friday', 'Jumaat'), (89, 'Saturday', 'Sabtu'),
 (90, 'January', 'Januari'), (91, 'February', 'Februari'), (92, 'March', 'Mac'), (93, 'April', 'April'),
 (94, 'May', 'Mei'), (95, 'June', 'Jun'), (96, 'July', 'Julai'), (97, 'August', 'Ogos'),
 (98, 'September', 'September'), (99, 'October', 'Oktober'), (100, 'November', 'November'), (101, 'December', 'Disember'),
 (102, 'I agree', 'Saya setuju'),
 (104, 'EEE, dd MMM yyyy', 'EEE, dd MMM yyyy'),
 (201, 'Shia Ithna Ashari (Jafari)', 'Syiah Ithna Asyari (Jaafari)'),
 (202, 'University of Islamic Sciences, Karachi', 'Universiti Sains Islam, Karachi'),
 (203, 'Islamic Society of North America (ISNA)', 'Persatuan Islam Amerika Utara (ISNA)'),
 (204, 'Muslim World League', 'Liga Dunia Islam'),
 (205, 'Umm al-Qura, Makkah', 'Umm al-Qura, Makkah'),
 (206, 'Egyptian General Authority of Survey', 'Pihak Berkuasa Ukur Am Mesir'),
 (207, 'Institute of Geophysics, University of Tehran', 'Institut Geofizik, Universiti Tehran'),
 (208, 'Custom (Fajr 18, Isha 17 degrees)', 'Tersuai (Subuh 18, Isyak 17 darjah)'),
 (211, 'None', 'Tiada'),
 (212, 'Middle of the night', 'Pertengahan malam'),
 (213, 'One seventh of the night', 'Satu pertujuh malam'),
 (214, 'Angle-based', 'Berdasarkan sudut'),
 (221, 'Automatic (GPS)', 'Automatik (GPS)'),
 (222, 'Chosen city', 'Bandar pilihan'),
 (231, 'mmol/l', 'mmol/l'),
 (232, 'mg/dl', 'mg/dl'),
 (241, 'Before suhoor', 'Sebelum sahur'),
 (242, 'After suhoor', 'Selepas sahur'),
 (243, 'Midday', 'Tengah hari'),
 (244, 'Before iftar', 'Sebelum berbuka'),
 (245, 'After iftar', 'Selepas berbuka'),
 (246, 'Bedtime', 'Sebelum tidur'),
 (247, 'When unwell', 'Ketika tidak sihat'),
 (251, 'United Kingdom', 'United Kingdom'),
 (252, 'Malaysia', 'Malaysia'),
 (253, 'Turkey', 'Turki'),
 (254, 'Egypt', 'Mesir'),
 (255, 'Indonesia', 'Indonesia'),
 (256, 'United Arab Emirates', 'Emiriah Arab Bersatu'),
 (257, 'Pakistan', 'Pakistan'),
 (258, 'United States', 'Amerika Syarikat'),
 (259, 'Saudi Arabia', 'Arab Saudi'),
 (260, 'India', 'India'),
 (262, 'Calculation method', 'Kaedah pengiraan'),
 (263, 'High latitude rule', 'Kaedah latitud tinggi'),
 (264, 'Fast begins adjustment', 'Pelarasan mula puasa'),
 (265, 'Fast ends adjustment', 'Pelarasan waktu berbuka'),
 (266, 'Alarms', 'Penggera'),
 (267, 'Prayer alarm adjustment', 'Pelarasan penggera solat'),
 (268, 'Suhoor alarm adjustment', 'Pelarasan penggera sahur'),
 (269, 'Iftar alarm adjustment', 'Pelarasan penggera berbuka'),
 (270, 'Location', 'Lokasi'),
 (271, 'City', 'Bandar'),
 (272, 'Location recognition', 'Pengesanan lokasi'),
 (273, 'General', 'Umum'),
 (274, 'Language', 'Bahasa'),
 (275, 'Blood sugar unit', 'Unit gula dalam darah'),
 (276, 'min', 'minit');
INSERT INTO MSD_LOCALIZATION_VALUE (LABEL_ID, LANGUAGE_ID, STRING)
 SELECT ID, 1, EN FROM L UNION ALL SELECT ID, 2, MS FROM L;
DROP TABLE L;

CREATE VIEW MSD_VIEW_LANGUAGE AS SELECT ID, CODE, NAME FROM MSD_LANGUAGE ORDER BY ID;
CREATE VIEW MSD_VIEW_ACTIVE_LANGUAGE AS
 SELECT L.ID, L.CODE, L.NAME FROM MSD_LANGUAGE L JOIN MSD_SETTINGS S ON S.ID = 1 AND L.ID = S.LANGUAGE_ID;

CREATE VIEW MSD_VIEW_ACTIVE_LOCALIZATION_VALUE AS
 SELECT V.ID, V.LABEL_ID, V.LANGUAGE_ID, L.CODE AS LANGUAGE_CODE, V.STRING
 FROM MSD_LOCALIZATION_VALUE V JOIN MSD_VIEW_ACTIVE_LANGUAGE L ON L.ID = V.LANGUAGE_ID;

CREATE VIEW MSD_VIEW_CALCULATION_TYPE AS
 SELECT T.ID, T.LABEL_ID, V.STRING FROM MSD_CALCULATION_TYPE T
 JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE V ON V.LABEL_ID = T.LABEL_ID ORDER BY T.ID;
CREATE VIEW MSD_VIEW_ACTIVE_CALCULATION_TYPE AS
 SELECT T.* FROM MSD_VIEW_CALCULATION_TYPE T JOIN MSD_SETTINGS S ON S.ID = 1 AND T.ID = S.CALCULATION_TYPE_ID;

CREATE VIEW MSD_VIEW_HIGH_LATITUDE_TYPE AS
 SELECT T.ID, T.LABEL_ID, V.STRING FROM MSD_HIGH_LATITUDE_TYPE T
 JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE V ON V.LABEL_ID = T.LABEL_ID ORDER BY T.ID;
CREATE VIEW MSD_VIEW_ACTIVE_HIGH_LATITUDE_TYPE AS
 SELECT T.* FROM MSD_VIEW_HIGH_LATITUDE_TYPE T JOIN MSD_SETTINGS S ON S.ID = 1 AND T.ID = S.HIGH_LATITUDE_TYPE_ID;

CREATE VIEW MSD_VIEW_LOCATION_RECORGNATION_TYPE AS
 SELECT T.ID, T.LABEL_ID, V.STRING FROM MSD_LOCATION_RECORGNATION_TYPE T
 JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE V ON V.LABEL_ID = T.LABEL_ID ORDER BY T.ID;

CREATE VIEW MSD_VIEW_UOM AS
 SELECT T.ID, T.LABEL_ID, V.STRING FROM MSD_UOM T
 JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE V ON V.LABEL_ID = T.LABEL_ID ORDER BY T.ID;
CREATE VIEW MSD_VIEW_ACTIVE_UOM AS
 SELECT T.* FROM MSD_VIEW_UOM T JOIN MSD_SETTINGS S ON S.ID = 1 AND T.ID = S.UOM_ID;

CREATE VIEW MSD_VIEW_TRACKER_TIME_POINT AS
 SELECT T.ID, T.POSITION, V.STRING FROM MSD_TRACKER_TIME_POINT T
 JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE V ON V.LABEL_ID = T.LABEL_ID ORDER BY T.POSITION;

CREATE VIEW MSD_VIEW_BLOOD_SUGAR_TRACKER AS
 SELECT B.ID, B.DATE, B.BLOOD_SUGAR_VALUE, T.POSITION, T.STRING, B.TRACKER_TIME_POINT_ID, U.STRING AS UOM_TYPE_STRING
 FROM MSD_BLOOD_SUGAR_TRACKER B JOIN MSD_VIEW_TRACKER_TIME_POINT T ON T.ID = B.TRACKER_TIME_POINT_ID
 LEFT JOIN MSD_VIEW_UOM U ON U.ID = B.UOM_ID;

CREATE VIEW MSD_VIEW_PRAY_TIME_ALARM AS
 SELECT A.ID, A.PRAY_TIME_POINT_ID, A.POSITION, V.STRING, A.ALARM_FLAG FROM MSD_PRAY_ALARM A
 JOIN MSD_PRAY_TIME_POINT P ON P.ID = A.PRAY_TIME_POINT_ID
 JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE V ON V.LABEL_ID = P.LABEL_ID ORDER BY A.POSITION;

-- Cities to choose from (not the automatic place 1), and the current one from the settings row.
CREATE VIEW MSD_VIEW_CITY AS
 SELECT C.ID, C.NAME AS CITY_NAME, COALESCE(V.STRING, C.NAME) AS COUNTRY_NAME, C.LAT, C.LONG, C.TIME_ZONE
 FROM MSD_CITY C LEFT JOIN MSD_COUNTRY K ON K.ID = C.COUNTY_ID
 LEFT JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE V ON V.LABEL_ID = K.LABEL_ID
 WHERE C.ID > 1 ORDER BY C.NAME;
CREATE VIEW MSD_VIEW_CURRENT_CITY AS
 SELECT C.ID, C.NAME AS CITY_NAME, COALESCE(V.STRING, C.NAME) AS COUNTRY_NAME, C.LAT, C.LONG, C.TIME_ZONE
 FROM MSD_CITY C JOIN MSD_SETTINGS S ON S.ID = 1 AND C.ID = S.CITY_ID
 LEFT JOIN MSD_COUNTRY K ON K.ID = C.COUNTY_ID
 LEFT JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE V ON V.LABEL_ID = K.LABEL_ID;

-- Each setting's row shows its current value; adjustments are minutes with the postfix label.
CREATE VIEW MSD_VIEW_SETTINGS_LIST AS
 SELECT L.ID, C.STRING AS CAPTION_LABEL,
  CASE L.SETTINGS_COLUMN
   WHEN 'CALCULATION_TYPE_ID' THEN (SELECT STRING FROM MSD_VIEW_ACTIVE_CALCULATION_TYPE)
   WHEN 'HIGH_LATITUDE_TYPE_ID' THEN (SELECT STRING FROM MSD_VIEW_ACTIVE_HIGH_LATITUDE_TYPE)
   WHEN 'SUNRISE_TIME_ADJUSTMENT' THEN CAST(S.SUNRISE_TIME_ADJUSTMENT AS TEXT)
   WHEN 'SUNSET_TIME_ADJUSTMENT' THEN CAST(S.SUNSET_TIME_ADJUSTMENT AS TEXT)
   WHEN 'GENERAL_ALARM_ADJUSTMENT' THEN CAST(S.GENERAL_ALARM_ADJUSTMENT AS TEXT)
   WHEN 'SUNRISE_ALARM_ADJUSTMENT' THEN CAST(S.SUNRISE_ALARM_ADJUSTMENT AS TEXT)
   WHEN 'SUNSET_ALARM_ADJUSTMENT' THEN CAST(S.SUNSET_ALARM_ADJUSTMENT AS TEXT)
   WHEN 'CITY_ID' THEN (SELECT CITY_NAME FROM MSD_VIEW_CURRENT_CITY)
   WHEN 'LOCATION_RECORGNATION_TYPE_ID' THEN (SELECT STRING FROM MSD_VIEW_LOCATION_RECORGNATION_TYPE WHERE ID = S.LOCATION_RECORGNATION_TYPE_ID)
   WHEN 'LANGUAGE_CODE' THEN (SELECT NAME FROM MSD_VIEW_ACTIVE_LANGUAGE)
   WHEN 'UOM_ID' THEN (SELECT STRING FROM MSD_VIEW_ACTIVE_UOM)
  END AS VALUE_LABEL,
  P.STRING AS POSTFIX_LABEL, L.SETTINGS_COLUMN
 FROM MSD_SETTINGS_LIST L JOIN MSD_SETTINGS S ON S.ID = 1
 JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE C ON C.LABEL_ID = L.CAPTION_LABEL_ID
 LEFT JOIN MSD_VIEW_ACTIVE_LOCALIZATION_VALUE P ON P.LABEL_ID = L.POSTFIX_LABEL_ID
 ORDER BY L.ID;
