-- The dictionary database zk.db: the tables and columns that the DAOs of db/ read and write.
-- Statements end with a semicolon. DBZKHelper runs them on a new file, and the stand-in backend builds its zk.db from them.
CREATE TABLE IF NOT EXISTS t_wd_word (_pkid integer PRIMARY KEY, szhcn varchar(50), szhtw varchar(50),
  sfive_oen varchar(20), nzhcn_stroke integer, nzhtw_stroke integer, spinyin_remark varchar(100),
  shomophone varchar(500), sradical varchar(10), nradical_stroke integer, senglish varchar(500),
  sexplain text, schaoyin varchar(100), schaoyin_remark varchar(100), schaoyin_homophone varchar(500),
  scy_shantou varchar(20), scy_chaozhou varchar(20), scy_jieyang varchar(20), scy_raoping varchar(20),
  scy_chenghai varchar(20), scy_puning varchar(20), scy_huilai varchar(20), scy_lufeng varchar(20),
  scy_liuhuang varchar(20), scy_haifeng varchar(20), sext1 varchar(50), sext2 varchar(10),
  sext3 varchar(50), fifteen_remark varchar(100), fifteen_homophone varchar(500));
CREATE TABLE IF NOT EXISTS t_wd_wordsound (_pkid integer PRIMARY KEY, stype varchar(20), nzhcn_id integer,
  szhcn varchar(50), spinyin varchar(20), spinyin_syllable varchar(10), spinyin_initial varchar(10),
  spinyin_vowel varchar(10), norder integer, ssound varchar(100));
CREATE TABLE IF NOT EXISTS t_wd_idioms (_pkid integer PRIMARY KEY, stype varchar(20), nzhcn_id integer,
  szhcn varchar(50), sword varchar(100), sbrief varchar(500), sexplain text, norder integer,
  styc varchar(100), sjyc varchar(100), sfyc varchar(100), senglish varchar(500));
CREATE TABLE IF NOT EXISTS t_wd_radical (_pkid integer PRIMARY KEY, sradical_name varchar(10),
  nradical_stroke integer, norder integer);
CREATE TABLE IF NOT EXISTS t_wd_sound (_pkid integer PRIMARY KEY, stype varchar(20), sname varchar(20),
  szhcn varchar(50), norder integer);
CREATE TABLE IF NOT EXISTS t_wd_vowelrelation (_pkid integer PRIMARY KEY, nvowel_id integer,
  svowel_name varchar(20), svowel_name0 varchar(20), svowel_name1 varchar(20), svowel_name2 varchar(20),
  svowel_name3 varchar(20), svowel_name4 varchar(20), svowel_name5 varchar(20), svowel_name6 varchar(20),
  svowel_name7 varchar(20), svowel_name8 varchar(20), norder integer);
CREATE TABLE IF NOT EXISTS t_wd_chaoyin (pkid integer PRIMARY KEY, stype varchar(20), sname varchar(20),
  spinyin varchar(20), spinyin_initial varchar(10), spinyin_vowel varchar(10), spinyin_syllable varchar(10),
  ssound varchar(100), sext1 varchar(50), sext2 varchar(50), sext3 varchar(50));
CREATE TABLE IF NOT EXISTS t_sm_articeltype (_pkid integer PRIMARY KEY, stype_name varchar(50), norder integer,
  scolor varchar(20), parentid integer, levels integer);
CREATE TABLE IF NOT EXISTS t_sm_articel (_pkid integer PRIMARY KEY, stitle varchar(100), scontent text,
  sauthor varchar(50), stype_name1 varchar(50), stype_name2 varchar(50), nlast_type integer);
CREATE TABLE IF NOT EXISTS t_sm_addvertise (_id integer PRIMARY KEY, stype varchar(10), stitle varchar(100),
  scontent text, nartice_id integer, surl varchar(200), dpubTime varchar(30), dstartTime varchar(30),
  dendTime varchar(30), shomepage varchar(200), sqq varchar(20), staobao varchar(200), ext1 varchar(100),
  ext2 varchar(100));
CREATE TABLE IF NOT EXISTS t_sm_slide (pkid integer PRIMARY KEY, stype varchar(20), spic varchar(200),
  stitle varchar(100), scomment varchar(200), norder integer, visible varchar(10));
CREATE TABLE IF NOT EXISTS t_sm_calligraphy (pkid integer PRIMARY KEY, stitle varchar(100), sauth varchar(50),
  spic varchar(200), norder integer, narticel_id integer);
CREATE TABLE IF NOT EXISTS t_sm_union (_pkid integer PRIMARY KEY, stitle varchar(100), scontent text,
  sauthor varchar(50), sarea varchar(50), stype varchar(50), sinfo1 varchar(200), sinfo2 varchar(200),
  sqq varchar(20), shomepage varchar(200), staobao varchar(200));
CREATE TABLE IF NOT EXISTS t_cm_code (spkid varchar(20) PRIMARY KEY, scode_name varchar(50),
  scodetype_id varchar(20), norder integer, sremark varchar(100));
